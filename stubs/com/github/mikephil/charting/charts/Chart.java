// Stand-in for MPAndroidChart's Chart (com.github.mikephil.charting, not served by a registry):
// the view that holds a chart's data (null until it is given).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.data.BarData;

/** A chart view and its data. */
public abstract class Chart extends View {
    private BarData data;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
    }
}
