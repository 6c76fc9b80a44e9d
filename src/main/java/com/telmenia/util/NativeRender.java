/*
 * Renders a native ad's text into the native_render layout and remembers which views count as
 * clicks. createView inflates the layout with no parent. renderAdView fills the title, description
 * and call-to-action from the ad and replaces the click list with those three views, and
 * getClickView hands that live list out afterwards.
 */
package com.telmenia.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生广告渲染：标题、描述与按钮，点击区域由 getClickView 给出
 */
public class NativeRender implements ATNativeAdRenderer {

    private final Context context;
    private final List<View> clickViews = new ArrayList<>();

    public NativeRender(Context context) {
        this.context = context;
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.native_render, null);
    }

    @Override
    public void renderAdView(View view, NativeAd ad) {
        TextView title = view.findViewById(R.id.native_title);
        TextView text = view.findViewById(R.id.native_text);
        TextView cta = view.findViewById(R.id.native_cta);
        title.setText(ad.getTitle());
        text.setText(ad.getDescriptionText());
        cta.setText(ad.getCallToActionText());
        // Cleared first so that rendering a second ad replaces the previous ad's views instead of
        // adding to them.
        clickViews.clear();
        clickViews.add(title);
        clickViews.add(text);
        clickViews.add(cta);
    }

    public List<View> getClickView() {
        return clickViews;
    }
}
