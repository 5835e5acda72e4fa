// Stand-in for AMap's map engine (the IAMap delegate behind com.amap.api.maps.AMap and com.amap.api.maps2d.AMap): its native renderer and tile servers can't be had here, so markers are drawn as plain views on the MapView and the camera is plain Mercator arithmetic.
package com.norsarel.fanbeiapp.device;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** One map: its camera, its markers (each a view on the map, described "标记N" in the order drawn) and the listeners set on it. */
final class StandInMap implements InvocationHandler {
    private final ViewGroup mapView;
    private final List<Object[]> markers = new ArrayList<>(); // {Marker, MarkerOptions, View}
    private double lat = 31.2304, lng = 121.4737;
    private float zoom = 10;
    private Object loadedListener, markerListener, cameraListener;

    private StandInMap(ViewGroup mapView) {
        this.mapView = mapView;
    }

    /** The AMap (2D or 3D) the MapView hands out, run by a new stand-in. */
    static Object create(Class<?> mapClass, ViewGroup mapView) {
        try {
            Constructor<?> constructor = mapClass.getDeclaredConstructors()[0];
            constructor.setAccessible(true);
            Class<?> delegate = constructor.getParameterTypes()[0];
            return constructor.newInstance(proxy(delegate, new StandInMap(mapView)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object proxy(Class<?> type, InvocationHandler handler) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    /** The one-interface wrapper (Marker, Projection, UiSettings) that method returns, around a proxy. */
    private static Object wrap(Class<?> type, InvocationHandler handler) throws ReflectiveOperationException {
        for (Constructor<?> c : type.getConstructors()) {
            if (c.getParameterTypes().length == 1 && c.getParameterTypes()[0].isInterface()) {
                return c.newInstance(proxy(c.getParameterTypes()[0], handler));
            }
        }
        throw new IllegalStateException("no wrapper for " + type);
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        switch (name) {
            case "addMarker":
                return addMarker(method.getReturnType(), args[0]);
            case "getAMapProjection":
                return wrap(method.getReturnType(), (p, m, a) -> m.getName().equals("toScreenLocation") ? toScreen(a[0])
                        : m.getName().equals("fromScreenLocation") ? fromScreen(m.getReturnType(), (Point) a[0]) : defaultOf(m));
            case "getAMapUiSettings":
                return wrap(method.getReturnType(), (p, m, a) -> defaultOf(m));
            case "setOnMaploadedListener":
                loadedListener = args[0];
                post(() -> call(loadedListener, "onMapLoaded"));
                return null;
            case "setOnMarkerClickListener":
                markerListener = args[0];
                return null;
            case "setOnCameraChangeListener":
                cameraListener = args[0];
                return null;
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                moveTo(args[0]);
                return null;
            case "clear":
                for (Object[] marker : new ArrayList<>(markers)) remove(marker);
                return null;
            default:
                if (name.startsWith("add")) { // polylines and other overlays: drawn nowhere, removable
                    try {
                        return wrap(method.getReturnType(), (p, m, a) -> defaultOf(m));
                    } catch (RuntimeException | ReflectiveOperationException e) {
                        return null;
                    }
                }
                return defaultOf(method);
        }
    }

    private Object addMarker(Class<?> markerClass, final Object options) throws ReflectiveOperationException {
        final Object[] marker = new Object[3];
        final String id = "标记" + (markers.size() + 1);
        ImageView view = new ImageView(mapView.getContext());
        view.setContentDescription(id);
        Object icon = options.getClass().getMethod("getIcon").invoke(options);
        if (icon != null) view.setImageBitmap((Bitmap) icon.getClass().getMethod("getBitmap").invoke(icon));
        view.setOnClickListener(v -> call(markerListener, "onMarkerClick", marker[0]));
        marker[1] = options;
        marker[2] = view;
        final Object[] object = new Object[1];
        marker[0] = wrap(markerClass, (p, m, a) -> {
            switch (m.getName()) {
                case "getPosition": return options.getClass().getMethod("getPosition").invoke(options);
                case "getTitle": return options.getClass().getMethod("getTitle").invoke(options);
                case "getId": return id;
                case "setObject": object[0] = a[0]; return null;
                case "getObject": return object[0];
                case "remove": case "destroy": remove(marker); return defaultOf(m);
                case "hashCodeRemote": return id.hashCode();
                default: return defaultOf(m);
            }
        });
        markers.add(marker);
        mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        place(marker);
        return marker[0];
    }

    private void remove(Object[] marker) {
        if (markers.remove(marker)) mapView.removeView((View) marker[2]);
    }

    private void place(Object[] marker) {
        try {
            Point p = toScreen(marker[1].getClass().getMethod("getPosition").invoke(marker[1]));
            ((View) marker[2]).setTranslationX(p.x);
            ((View) marker[2]).setTranslationY(p.y);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Applies a 3D camera update (a new position, bounds to fit, or a zoom) and reports where the camera stopped. */
    private void moveTo(Object update) throws ReflectiveOperationException {
        Method delegate;
        try {
            delegate = update.getClass().getMethod("getCameraUpdateFactoryDelegate");
        } catch (NoSuchMethodException e) {
            return; // the 2D map keeps its camera
        }
        Object message = delegate.invoke(update);
        Object position = message.getClass().getField("cameraPosition").get(message);
        Object bounds = message.getClass().getField("bounds").get(message);
        float newZoom = message.getClass().getField("zoom").getFloat(message);
        if (position != null) {
            Object target = position.getClass().getField("target").get(position);
            lat = coordinate(target, "latitude");
            lng = coordinate(target, "longitude");
            zoom = position.getClass().getField("zoom").getFloat(position);
        } else if (bounds != null) {
            Object sw = bounds.getClass().getField("southwest").get(bounds), ne = bounds.getClass().getField("northeast").get(bounds);
            lat = (coordinate(sw, "latitude") + coordinate(ne, "latitude")) / 2;
            lng = (coordinate(sw, "longitude") + coordinate(ne, "longitude")) / 2;
        } else if (newZoom > 0) {
            zoom = newZoom;
        }
        for (Object[] marker : markers) place(marker);
        if (cameraListener == null) return;
        final Object listener = cameraListener;
        for (final Method finish : listener.getClass().getMethods()) {
            if (finish.getName().equals("onCameraChangeFinish")) {
                Class<?> positionClass = finish.getParameterTypes()[0];
                Class<?> latLngClass = positionClass.getConstructors()[0].getParameterTypes()[0];
                Object target = latLngClass.getConstructor(double.class, double.class).newInstance(lat, lng);
                final Object stopped = positionClass.getConstructor(latLngClass, float.class, float.class, float.class)
                        .newInstance(target, zoom, 0f, 0f);
                post(() -> call(listener, "onCameraChangeFinish", stopped));
            }
        }
    }

    private double worldSize() {
        return 256 * Math.pow(2, zoom);
    }

    private double x(double longitude) {
        return (longitude + 180) / 360 * worldSize();
    }

    private double y(double latitude) {
        double s = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * worldSize();
    }

    private Point toScreen(Object latLng) throws ReflectiveOperationException {
        return new Point((int) Math.round(mapView.getWidth() / 2.0 + x(coordinate(latLng, "longitude")) - x(lng)),
                (int) Math.round(mapView.getHeight() / 2.0 + y(coordinate(latLng, "latitude")) - y(lat)));
    }

    private Object fromScreen(Class<?> latLngClass, Point p) throws ReflectiveOperationException {
        double wx = x(lng) + p.x - mapView.getWidth() / 2.0, wy = y(lat) + p.y - mapView.getHeight() / 2.0;
        double longitude = wx / worldSize() * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / worldSize()))));
        return latLngClass.getConstructor(double.class, double.class).newInstance(latitude, longitude);
    }

    private static double coordinate(Object latLng, String field) throws ReflectiveOperationException {
        return latLng.getClass().getField(field).getDouble(latLng);
    }

    private static void call(Object listener, String name, Object... args) {
        if (listener == null) return;
        for (Method m : listener.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                try {
                    m.setAccessible(true);
                    m.invoke(listener, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }

    /** Runs r on the main looper, as AMap hands its answers back. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static Object defaultOf(Method m) {
        Class<?> t = m.getReturnType();
        if (t == boolean.class) return false;
        if (t == float.class) return 0f;
        if (t == double.class) return 0d;
        if (t == long.class) return 0L;
        if (t == int.class || t == short.class || t == byte.class) return 0;
        return null;
    }
}
