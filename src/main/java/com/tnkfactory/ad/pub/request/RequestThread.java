/*
 * Worker thread that performs one ad request. In run it makes sure the shared DeviceInfo exists
 * and stops early without an advertising id. Otherwise it executes the request through
 * RequestExecutor and lets the optional listener replace the result. It then posts the result to
 * the handler as message 1 and finally reports trackingUrls through ClickReporter. Failures are
 * delivered as message objects instead of being thrown. The caller has to assign handler, listener
 * and trackingUrls before start, because run reads them only on this thread.
 */
package com.tnkfactory.ad.pub.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tnkfactory.ad.Logger;
import com.tnkfactory.ad.pub.adview.AdSettings;
import com.tnkfactory.ad.pub.adview.StringDecoder;

import java.util.List;

public class RequestThread extends Thread {
	public Handler handler;
	public List<String> trackingUrls;
	public ResultListener listener = null;
	public Context context;
	public String path;
	public String action;
	public String query;
	public Object[] params;
	public AdSettings settings;
	
	public RequestThread(Context context, String path, String action, String query, Object[] params, AdSettings settings) {
		this.context = context;
		this.path = path;
		this.action = action;
		this.query = query;
		this.params = params;
		this.settings = settings;
	}
	
	@Override
	public void run() {
		Context appContext = this.context;
	    DeviceInfo deviceInfo;
	    // The lock makes sure only one thread builds the shared DeviceInfo and that the retry of
	    // loadAdvertisingId below doesn't run on it from two request threads at once.
	    synchronized(DeviceInfo.class) {
            if(DeviceInfo.instance == null) {
                DeviceInfo.instance = new DeviceInfo(appContext);
                
                // checks that the SDK classes were kept by code shrinking
                try {
                    DeviceInfo.class.getClassLoader().loadClass("com.tnkfactory.framework.vo.ValueObject");
                } catch (Exception e) {
                    Logger.e("Using progard? Put '-keep class com.tnkfactory.**' in your proguard setting file !!");
                }
            }
            
            deviceInfo = DeviceInfo.instance;
            // An advertising id that an earlier lookup failed to get is looked up again.
            deviceInfo.loadAdvertisingId(appContext);
       }
	    
	    if (deviceInfo == null) {
	        Logger.e(StringDecoder.decode("f55c2ad6e75e852bfa716d5737f839b990df0758"));
            return;
        }
		
		// A failed advertising id load leaves it null. The request then ends with no network call,
		// and the handler gets a RequestException.
		if (deviceInfo.advertisingId == null) {
			// With no handler set, the request ends silently apart from this log line.
			Logger.e(StringDecoder.decode("e77c1793fb459878fa71630317fd75be85ce431f2b50c68d51"));
			if (handler != null) {
				handler.sendMessage(handler.obtainMessage(1, new RequestException("no advertising id")));
			}
			return;
		}
		
		long beginTime = System.currentTimeMillis();
				
		RequestExecutor executor = new RequestExecutor(deviceInfo, settings);
		Object response;
		// The handler's message object can be a response, a RequestException passed through as it
		// is, a RequestException wrapping any other Exception after logging, or a raw
		// non-Exception Throwable.
		try {
			response = executor.execute(this.path, this.action, this.query, this.params);
		} catch (RequestException e) {
			response = e;
		} catch (Exception e) {
			Logger.e("error #f001 : " + e.toString());
			response = new RequestException(e);
		} catch (Throwable e) {
			response = e;
		}
		
		// The listener's return value replaces the response, so it may swap the result or error
		// before the handler sees it.
		if (listener != null) {
            response = listener.onResult(response);
        }
		
		if (handler != null) {
			Message result = handler.obtainMessage(1, response);
			handler.sendMessage(result);
		}
		
		// Tracking runs whether or not the request failed. run() is called directly, so this work
		// happens on this thread after the result has been posted.
		if (trackingUrls != null) {
			ClickReporter reporter = new ClickReporter(this.trackingUrls);
			reporter.run();
		}
	}

}
