/*
 * Hosts the ads: an empty FrameLayout becomes the content view, and the activity joins the default
 * event bus. AdUtil is then set up, first with the application and then with this activity and
 * that layout. EventItem results are only logged.
 */
package com.telmenia.util;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.ypy.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout mainView = new FrameLayout(this);
        setContentView(mainView);
        EventBus.getDefault().register(this);
        AdUtil.initSDk(getApplication());
        AdUtil.init(this, mainView);
    }

    @Subscribe
    public void onEvent(EventItem item) {
        Log.i(AdUtil.TAG, "event " + item.event + " " + item.code + " " + item.params);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        AdUtil.onDestroy();
        super.onDestroy();
    }
}
