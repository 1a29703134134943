/*
 * A plain holder for a row's name and time text views, the same shape as VH2.
 */
package com.bit.padamyar.util;

import android.widget.TextView;

public class ViewHolder1 {
    public TextView name;
    public TextView time;
}
