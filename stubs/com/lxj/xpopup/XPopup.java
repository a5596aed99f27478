// Stand-in for the XPopup library (not served here): the builder that shows a custom popup.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {

        public Builder(Context context) {
        }

        /** Each popup is shown once and dropped when dismissed; kept for the callers. */
        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        /** Centred popups are never dragged; kept for the callers. */
        public Builder enableDrag(boolean enable) {
            return this;
        }

        /**
         * Hands the popup back unchanged; XPopup's asCustom also gives it the builder's settings.
         */
        public BasePopupView asCustom(BasePopupView popup) {
            return popup;
        }
    }
}
