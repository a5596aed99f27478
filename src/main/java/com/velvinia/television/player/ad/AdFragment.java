/*
 * Lets a fragment use its activity's ad slots: a video ad that calls fragmentAdClose when it is
 * done, and a feed ad placed in a container the caller gives.
 */
package com.velvinia.television.player.ad;

import android.view.ViewGroup;

import com.velvinia.television.player.base.BaseFragment;

/**
 * Fragment with the video and feed ad slots of its activity.
 */
public abstract class AdFragment extends BaseFragment {

    public void showVideoAd() {
        // Uses mActivity, which is set only in onAttach, so call this while the fragment is
        // attached.
        AdActivity.loadVideoAd(mActivity, this::fragmentAdClose);
    }

    /**
     * Runs when the video ad closes, or at once when none can be shown.
     */
    protected void fragmentAdClose() {
    }

    public void showFeedAd(ViewGroup container) {
        AdActivity.loadExpressAd(mActivity, AdConfig.getFeedCodeId(), container, false);
    }
}
