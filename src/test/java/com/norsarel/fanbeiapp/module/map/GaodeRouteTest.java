package com.norsarel.fanbeiapp.module.map;

import static com.norsarel.fanbeiapp.AppScreens.texts;
import static com.norsarel.fanbeiapp.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ExpandableListView;

import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.device.ShadowAMapLocationClient;
import com.norsarel.fanbeiapp.device.ShadowAMapView2d;
import com.norsarel.fanbeiapp.device.ShadowRouteSearch;
import com.norsarel.fanbeiapp.repository.json.MyLocation;
import com.telterel.config.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A merchant on the map, the route to it and its steps, and the hand-off to an installed map app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAMapLocationClient.class, ShadowAMapView2d.class, ShadowRouteSearch.class})
public class GaodeRouteTest {
    private GaodeMapActivity map;

    @Before
    public void setUp() throws Exception {
        locate(31.1990);
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        GaodeMapActivity.start(detail, "121.4368", "31.1945", "小南国", "M2001", "021-12345678", "漕溪北路1号");
        map = (GaodeMapActivity) open(shadowOf(detail).getNextStartedActivity());
    }

    /** The device is at that latitude, due north or south of the merchant. */
    private static void locate(double latitude) {
        MyLocation here = new MyLocation();
        here.setLatitude(latitude);
        here.setLongitude(121.4368);
        here.setCityName("上海");
        here.setLocationSuccess(true);
        AppPrefs.setLocation(here);
    }

    /** Starts the screen the intent names, as the system would. */
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void routeByCarListsItsSteps() throws Exception {
        assertEquals(Arrays.asList("小南国"), texts(map.getWindow().getDecorView(), R.id.textView1));
        map.findViewById(R.id.button1).performClick();
        GaodeRouteActivity route = (GaodeRouteActivity) open(shadowOf(map).getNextStartedActivity());
        waitFor(() -> route.findViewById(R.id.rl_no_bus).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, route.findViewById(R.id.rl_no_bus).getVisibility());

        route.findViewById(R.id.drivingButton).performClick();
        View list = route.findViewById(R.id.lv_route);
        waitFor(() -> texts(list, R.id.tv_dis).size() == 1);
        assertEquals(Arrays.asList("500m"), texts(list, R.id.tv_dis));

        ((android.view.ViewGroup) list).getChildAt(0).performClick();
        GaodeNavigationActivity steps = (GaodeNavigationActivity) open(shadowOf(route).getNextStartedActivity());
        ((ExpandableListView) steps.findViewById(R.id.expandableListView1)).expandGroup(0);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("驾车500米到达终点"), texts(steps.getWindow().getDecorView(), R.id.tv_routestep));
    }

    @Test
    public void busRouteListsItsLinesAndDrawsThem() throws Exception {
        locate(31.2300);
        map.findViewById(R.id.button1).performClick();
        GaodeRouteActivity route = (GaodeRouteActivity) open(shadowOf(map).getNextStartedActivity());
        View list = route.findViewById(R.id.lv_route);
        waitFor(() -> texts(list, R.id.tv_name).size() == 1);
        assertEquals(Arrays.asList("01"), texts(list, R.id.tv_id));
        assertEquals(Arrays.asList("1路"), texts(list, R.id.tv_name));

        ((android.view.ViewGroup) list).getChildAt(0).performClick();
        GaodeNavigationActivity steps = (GaodeNavigationActivity) open(shadowOf(route).getNextStartedActivity());
        assertEquals(Arrays.asList("1路"), texts(steps.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(2, ((ExpandableListView) steps.findViewById(R.id.expandableListView1)).getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void navigationOffersOnlyInstalledMapApps() throws Exception {
        map.findViewById(R.id.button2).performClick();
        assertEquals("请安装百度地图或高德地图！", ShadowToast.getTextOfLatestToast());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(map.getPackageManager()).installPackage(amap);
        map.findViewById(R.id.button2).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
