// Stand-in for OnEditorListener of the EpMedia library (not served here).
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /** progress from 0 to 1. */
    void onProgress(float progress);
}
