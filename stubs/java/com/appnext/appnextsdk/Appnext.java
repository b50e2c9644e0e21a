// Stand-in for the Appnext SDK, not the SDK: no ad network behind it. The more-games entry is a
// plain button at the right edge of the activity.
package com.appnext.appnextsdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class Appnext {

    private final Context mContext;
    private Button mMoreGames;
    private OnAdLoadInterface mAdLoad;
    private NoAdsInterface mNoAds;
    private PopupOpenedInterface mPopupOpened;
    private PopupClosedInterface mPopupClosed;

    public Appnext(Context context) {
        mContext = context;
    }

    public void setAdLoadInterface(OnAdLoadInterface callback) {
        mAdLoad = callback;
    }

    public void setNoAdsInterface(NoAdsInterface callback) {
        mNoAds = callback;
    }

    public void setPopupOpenedInterface(PopupOpenedInterface callback) {
        mPopupOpened = callback;
    }

    public void setPopupClosedCallback(PopupClosedInterface callback) {
        mPopupClosed = callback;
    }

    /**
     * The id is ignored and no ad is ever loaded, so none of the stored callbacks is called in
     * this stub, unlike the Appnext SDK, which loads ads for the id and reports through them.
     */
    public void addMoreGamesRight(String id) {
        mMoreGames = new Button(mContext);
        mMoreGames.setText("More Games");
        ((Activity) mContext).addContentView(mMoreGames, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL));
    }

    public void hideMoreGames() {
        mMoreGames.setVisibility(View.GONE);
    }

    public void showMoreGames() {
        mMoreGames.setVisibility(View.VISIBLE);
    }
}
