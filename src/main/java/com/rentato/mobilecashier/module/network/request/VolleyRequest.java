/*
 * Volley request that hands back the raw NetworkResponse and supports three kinds of body: a
 * String sent as UTF-8, RequestParams turned into an HttpEntity at construction, or a Map sent as
 * form params through Volley's default body. Headers live in a local mutable map that
 * NetworkManager fills after construction. Responses pass through unparsed, with cache headers
 * taken from the response itself.
 */
package com.rentato.mobilecashier.module.network.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.rentato.volley.http.HttpEntity;
import com.rentato.volley.http.StringHttpEntity;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

class VolleyRequest extends Request {
    private Object body = null;
    private HttpEntity entity = null;
    private final Response.Listener<NetworkResponse> listener;
    /**
     * getHeaders returns this map itself, so callers can add to it; it starts empty.
     */
    private final Map<String, String> headers = new java.util.HashMap<>();

    public VolleyRequest(int method, String url, Object body, Response.Listener<NetworkResponse> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.body = body;
        this.listener = listener;
        // The entity is built once here, so RequestParams changed after construction do not affect
        // the body.
        if(body!=null && body instanceof RequestParams) {
            entity = ((RequestParams)body).toHttpEntity();
        }
    }

    protected void dispatchResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    @Override
    protected void deliverResponse(Object response) {
        dispatchResponse((NetworkResponse)response);
    }
    
    @Override
    public byte[] getBody() throws com.android.volley.AuthFailureError {
    	if(body!=null && body instanceof String) {
    		String content = (String)body;
    		// An empty string sends no body at all.
    		if(content.length()==0) return null;
    		try {
				return content.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
    	}
    	
        // Writes the whole entity into memory; an IOException is rethrown as an unchecked
        // exception.
        if(entity!=null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                entity.writeTo(bos);
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
            
            return bos.toByteArray();
        }
        
        // Falls back to Volley's default, which form-encodes whatever getParams returns.
        return super.getBody();
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        if(entity!=null) {
            return entity.getContentType();
        }
        // Without an entity, the content type is that of a new, empty StringHttpEntity.
        return new StringHttpEntity().getContentType();
    }
    
    @Override
    protected Map<String, String> getParams() {
    	// A Map body counts as form params only when there is no entity; the cast is unchecked, so
    	// non-String entries fail only when they are encoded.
    	if(entity!=null || body==null) return null;
    	if(body!=null && body instanceof Map) return (Map<String, String>)body;
    	return null;
    }
    
    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // Keeps the response as it is; the cache entry built from its headers is what lets
        // requests with caching enabled be stored.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }
}
