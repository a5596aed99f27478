/*
 * Holds one request code and the MediaModel list chosen for it; isPicker turns true only once
 * addData has run.
 */
package com.velvinia.television.player.entity;

import java.util.ArrayList;

public class PickerMediaResult
{
    private final int requestCode;
    private final ArrayList<MediaModel> resultData = new ArrayList<>();

    private boolean isPicker = false;

    public PickerMediaResult(int requestCode)
    {
        this.requestCode = requestCode;
    }

    public int getRequestCode()
    {
        return requestCode;
    }

    public boolean isPicker()
    {
        return isPicker;
    }

    public void addData(ArrayList<MediaModel> mediaModels)
    {
        isPicker = true;
        // Clears before adding, so a second call replaces the list instead of appending to it.
        resultData.clear();
        resultData.addAll(mediaModels);
    }

    public ArrayList<MediaModel> getResultData()
    {
        return resultData;
    }
}
