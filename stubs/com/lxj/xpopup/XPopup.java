// Stand-in for the XPopup library (not served here): the builder that shows a custom popup.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {
        private boolean destroyOnDismiss;

        public Builder(Context context) {
        }

        /** Drops the popup's content when it is dismissed, so the next show builds it afresh. */
        public Builder isDestroyOnDismiss(boolean destroy) {
            destroyOnDismiss = destroy;
            return this;
        }

        /** Centred popups are never dragged; kept for the callers. */
        public Builder enableDrag(boolean enable) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.destroyOnDismiss = destroyOnDismiss;
            return popup;
        }
    }
}
