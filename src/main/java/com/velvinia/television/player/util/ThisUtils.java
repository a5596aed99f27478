/*
 * Supplies shared lists of drawable resource ids and color ints, along with a formatter from
 * milliseconds to a clock string and a reader for asset text. Each list is a static field that is
 * filled on the first call to its getter and returned as the same object after that, so any change
 * a caller makes is seen by every later caller. getStickers differs: it rebuilds its list whenever
 * the size is not 40. getDocumentList only hands out its shared list, and nothing in this class
 * adds to it.
 */
package com.velvinia.television.player.util;

import android.graphics.Color;

import com.velvinia.television.player.App;
import com.velvinia.television.player.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

public class ThisUtils {

    /**
     * These getters refill a list only when it is empty, so a caller that clears one gets it
     * refilled on the next getter call, while a caller that removes only some items does not.
     */
    private static final ArrayList<Integer> watermark1 = new ArrayList<>();
    private static final ArrayList<Integer> watermark2 = new ArrayList<>();
    private static final ArrayList<Integer> textColor = new ArrayList<>();
    private static final ArrayList<Integer> color = new ArrayList<>();
    private static final ArrayList<File> documentList = new ArrayList<>();
    private static final ArrayList<Integer> stickers = new ArrayList<>();

    public static ArrayList<Integer> getWatermark1(){
        // The 20 ids go in numeric order, so index 9 holds xiao10; getWatermark2 keeps the same
        // order for its da ids.
        if(watermark1.isEmpty()){
            watermark1.add(R.mipmap.xiao01);
            watermark1.add(R.mipmap.xiao02);
            watermark1.add(R.mipmap.xiao03);
            watermark1.add(R.mipmap.xiao04);
            watermark1.add(R.mipmap.xiao05);
            watermark1.add(R.mipmap.xiao06);
            watermark1.add(R.mipmap.xiao07);
            watermark1.add(R.mipmap.xiao08);
            watermark1.add(R.mipmap.xiao09);
            watermark1.add(R.mipmap.xiao10);
            watermark1.add(R.mipmap.xiao11);
            watermark1.add(R.mipmap.xiao12);
            watermark1.add(R.mipmap.xiao13);
            watermark1.add(R.mipmap.xiao14);
            watermark1.add(R.mipmap.xiao15);
            watermark1.add(R.mipmap.xiao16);
            watermark1.add(R.mipmap.xiao17);
            watermark1.add(R.mipmap.xiao18);
            watermark1.add(R.mipmap.xiao19);
            watermark1.add(R.mipmap.xiao20);
        }
        return watermark1;
    }

    public static ArrayList<Integer> getWatermark2(){
        if(watermark2.isEmpty()){
            watermark2.add(R.mipmap.da01);
            watermark2.add(R.mipmap.da02);
            watermark2.add(R.mipmap.da03);
            watermark2.add(R.mipmap.da04);
            watermark2.add(R.mipmap.da05);
            watermark2.add(R.mipmap.da06);
            watermark2.add(R.mipmap.da07);
            watermark2.add(R.mipmap.da08);
            watermark2.add(R.mipmap.da09);
            watermark2.add(R.mipmap.da10);
            watermark2.add(R.mipmap.da11);
            watermark2.add(R.mipmap.da12);
            watermark2.add(R.mipmap.da13);
            watermark2.add(R.mipmap.da14);
            watermark2.add(R.mipmap.da15);
            watermark2.add(R.mipmap.da16);
            watermark2.add(R.mipmap.da17);
            watermark2.add(R.mipmap.da18);
            watermark2.add(R.mipmap.da19);
            watermark2.add(R.mipmap.da20);
        }
        return watermark2;
    }

    public static ArrayList<Integer> getTextColor(){
        // Ten entries: black, then nine parsed colors; parseColor throws IllegalArgumentException
        // on a string it can't parse, which would leave the list partly filled, and that list
        // would never be refilled because it is no longer empty.
        if(textColor.isEmpty()){
            textColor.add(Color.BLACK);
            textColor.add(Color.parseColor("#E02020"));
            textColor.add(Color.parseColor("#FA6400"));
            textColor.add(Color.parseColor("#F7B500"));
            textColor.add(Color.parseColor("#6DD400"));
            textColor.add(Color.parseColor("#44D7B6"));
            textColor.add(Color.parseColor("#32C5FF"));
            textColor.add(Color.parseColor("#0091FF"));
            textColor.add(Color.parseColor("#6236FF"));
            textColor.add(Color.parseColor("#B620E0"));
        }
        return textColor;
    }

    public static ArrayList<Integer> getColor(){
        // Eleven entries, with white at index 1, so the indices are shifted by one against
        // getTextColor: both lists start with black and share the next eight colors, and index 2
        // here equals index 1 there.
        if(color.isEmpty()){
            color.add(Color.BLACK);
            color.add(Color.WHITE);
            color.add(Color.parseColor("#E02020"));
            color.add(Color.parseColor("#FA6400"));
            color.add(Color.parseColor("#F7B500"));
            color.add(Color.parseColor("#6DD400"));
            color.add(Color.parseColor("#44D7B6"));
            color.add(Color.parseColor("#32C5FF"));
            color.add(Color.parseColor("#0091FF"));
            color.add(Color.parseColor("#6236FF"));
            color.add(Color.parseColor("#0544AB"));
        }
        return color;
    }

    /**
     * Returns the shared list itself, so items added by one caller are seen by all.
     */
    public static ArrayList<File> getDocumentList(){
        return documentList;
    }

    /**
     * Takes milliseconds and drops any remainder below a second; minutes do not roll over into
     * hours, so 3,725,000 ms is 3725 s, minute 62 and second 5, giving 62:05, while 65,000 ms is
     * padded by %02d to 01:05.
     */
    public static String formatTime(long time){
        long second = (time/1000) % 60;
        long minute = (time/1000) / 60;
        return String.format(Locale.CHINA,"%02d:%02d",minute,second);
    }

    public static ArrayList<Integer> getStickers() {
        // Rebuilt whenever the size is not 40, not just when empty: a caller that adds or removes
        // an item gets all 40 ids back in order on the next call, but a caller that swaps items in
        // place keeps its change.
        if (stickers.size() != 40) {
            stickers.clear();
            stickers.add(R.mipmap.ic_stickers01);
            stickers.add(R.mipmap.ic_stickers02);
            stickers.add(R.mipmap.ic_stickers03);
            stickers.add(R.mipmap.ic_stickers04);
            stickers.add(R.mipmap.ic_stickers05);
            stickers.add(R.mipmap.ic_stickers06);
            stickers.add(R.mipmap.ic_stickers07);
            stickers.add(R.mipmap.ic_stickers08);
            stickers.add(R.mipmap.ic_stickers09);
            stickers.add(R.mipmap.ic_stickers10);
            stickers.add(R.mipmap.ic_stickers11);
            stickers.add(R.mipmap.ic_stickers12);
            stickers.add(R.mipmap.ic_stickers13);
            stickers.add(R.mipmap.ic_stickers14);
            stickers.add(R.mipmap.ic_stickers15);
            stickers.add(R.mipmap.ic_stickers16);
            stickers.add(R.mipmap.ic_stickers17);
            stickers.add(R.mipmap.ic_stickers18);
            stickers.add(R.mipmap.ic_stickers19);
            stickers.add(R.mipmap.ic_stickers20);
            stickers.add(R.mipmap.ic_stickers21);
            stickers.add(R.mipmap.ic_stickers22);
            stickers.add(R.mipmap.ic_stickers23);
            stickers.add(R.mipmap.ic_stickers24);
            stickers.add(R.mipmap.ic_stickers25);
            stickers.add(R.mipmap.ic_stickers26);
            stickers.add(R.mipmap.ic_stickers27);
            stickers.add(R.mipmap.ic_stickers28);
            stickers.add(R.mipmap.ic_stickers29);
            stickers.add(R.mipmap.ic_stickers30);
            stickers.add(R.mipmap.ic_stickers31);
            stickers.add(R.mipmap.ic_stickers32);
            stickers.add(R.mipmap.ic_stickers33);
            stickers.add(R.mipmap.ic_stickers34);
            stickers.add(R.mipmap.ic_stickers35);
            stickers.add(R.mipmap.ic_stickers36);
            stickers.add(R.mipmap.ic_stickers37);
            stickers.add(R.mipmap.ic_stickers38);
            stickers.add(R.mipmap.ic_stickers39);
            stickers.add(R.mipmap.ic_stickers40);
        }
        return stickers;
    }

    public static String getStringFromAssets(String fileName){
        // Lines are appended without their line breaks, so a file holding a, a newline and b
        // yields ab.
        StringBuffer buffer = new StringBuffer();
        try (InputStreamReader inputReader = new InputStreamReader( App.getContext().getAssets().open(fileName) );
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            while((line = bufReader.readLine()) != null){
                buffer.append(line);
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        return buffer.toString();
    }

}
