// Stand-in for the Pangle (CSJ) ad SDK's load type (not served here).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
