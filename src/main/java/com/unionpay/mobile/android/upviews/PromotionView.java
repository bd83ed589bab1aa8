package com.unionpay.mobile.android.upviews;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.unionpay.mobile.android.upwidget.OptionPicker;
import com.unionpay.mobile.android.widgets.ActionWidget;
import com.unionpay.mobile.android.widgets.BaseWidget;
import com.unionpay.mobile.android.widgets.CheckWidget;
import com.unionpay.mobile.android.widgets.FormListener;
import com.unionpay.mobile.android.widgets.InputWidget;
import com.unionpay.mobile.android.widgets.LinkWidget;
import com.unionpay.mobile.android.widgets.ProgressWidget;
import com.unionpay.mobile.android.widgets.PromotionWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PromotionView extends LinearLayout implements OptionPicker.Callback, CheckWidget.Callback, ProgressWidget.Callback, LinkWidget.Callback {
    private Context context = null;
    private FormListener listener = null;
    private ArrayList<BaseWidget> items = null;
    private long timeout = 0L;
    private PromotionListener callback = null;
    private boolean editable = false;
    private boolean visible = true;
    private JSONObject extraData = null;

    public PromotionView(Context paramContext, JSONArray paramJSONArray, long paramLong, PromotionListener paramPromotionListener, String paramString, boolean paramBoolean) {
        this(paramContext, paramJSONArray, paramLong, paramPromotionListener, paramString, paramBoolean, (byte) 0);
    }

    private PromotionView(Context paramContext, JSONArray paramJSONArray, long paramLong, PromotionListener paramPromotionListener, String paramString, boolean paramBoolean, byte paramByte) {
        this(paramContext, paramJSONArray, paramLong, paramPromotionListener, paramString, paramBoolean, '\0');
    }

    private PromotionView(Context paramContext, JSONArray paramJSONArray, long paramLong, PromotionListener paramPromotionListener, String paramString, boolean paramBoolean, char paramChar) {
        this(paramContext, paramJSONArray, paramLong, paramPromotionListener, paramString, paramBoolean, false, null, null);
    }

    public PromotionView(Context paramContext, JSONArray paramJSONArray, long paramLong, PromotionListener paramPromotionListener, String paramString, boolean paramBoolean1, boolean paramBoolean2, BaseWidget paramWidget, JSONArray paramJSONArray1) {
        super(paramContext);
        this.context = paramContext;
        this.timeout = paramLong;
        this.callback = paramPromotionListener;
        this.editable = paramBoolean2;

        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        localLayoutParams.topMargin = localLayoutParams.bottomMargin = com.unionpay.mobile.android.global.UIConfig.itemMargin;
        setLayoutParams(localLayoutParams);
        setPadding(0, 0, 0, 0);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(0);

        initialize(paramJSONArray, paramString, paramBoolean1, paramWidget, paramJSONArray1);
    }

    public PromotionView(Context paramContext, JSONArray paramJSONArray, PromotionListener paramPromotionListener) {
        this(paramContext, paramJSONArray, -1L, paramPromotionListener, null, true);
    }

    private native ActionResult createResult(boolean paramBoolean);

    static FormListener access$700(PromotionView paramPromotionView) {
        return paramPromotionView.listener;
    }

    private static BaseWidget findByName(List<BaseWidget> paramList, String paramString) {
        for (Iterator localIterator = paramList.iterator(); localIterator.hasNext(); ) {
            BaseWidget localWidget = (BaseWidget) localIterator.next();

            if (localWidget.getName().equalsIgnoreCase(paramString)) {
                return localWidget;
            }
        }
        return null;
    }

    public final ActionResult getCurrentResult() {
        return createResult(true);
    }

    public final native ActionResult getResult();

    public final String getItemValue(String paramString) {
        BaseWidget localWidget = findByName(this.items, paramString);
        return localWidget != null ? ((InputWidget.ValueSource) localWidget).getValue() : "";
    }

    public final native BaseWidget findItem(String paramString);

    public final native String lookupText(String paramString);

    public final native void reset();

    public final void setProgress(int paramInt) {
        BaseWidget localWidget = findByName(this.items, "");

        if (localWidget != null) {
            ((ProgressWidget) localWidget).setProgress(paramInt);
        }
    }

    public final void setPromotionCloseListener(View.OnClickListener paramOnClickListener) {
        BaseWidget localWidget = findItem("promotion");

        if ((localWidget != null) && ((localWidget instanceof PromotionWidget))) {
            ((PromotionWidget) localWidget).setCloseListener(paramOnClickListener);
        }
    }

    public final void setPromotionClickListener(View.OnClickListener paramOnClickListener) {
        BaseWidget localWidget = findItem("promotion");

        if ((localWidget != null) && ((localWidget instanceof PromotionWidget))) {
            ((PromotionWidget) localWidget).setClickListener(paramOnClickListener);
        }
    }

    public final void setPromotionTouchListener(View.OnClickListener paramOnClickListener) {
        BaseWidget localWidget = findItem("promotion");

        if ((localWidget != null) && ((localWidget instanceof PromotionWidget))) {
            ((PromotionWidget) localWidget).setTouchListener(paramOnClickListener);
        }
    }

    public final void setPromotionItems(JSONArray paramJSONArray) {
        BaseWidget localWidget = findItem("promotion");

        if ((localWidget != null) && ((localWidget instanceof PromotionWidget))) {
            ((PromotionWidget) localWidget).setItems(paramJSONArray);
        }
    }

    public final void setPromotionItemsTagged(JSONArray paramJSONArray, String paramString) {
        BaseWidget localWidget = findItem("promotion");

        if ((localWidget != null) && ((localWidget instanceof PromotionWidget))) {
            ((PromotionWidget) localWidget).setItemsTagged(paramJSONArray, paramString);
        }
    }

    public final native HashMap<String, String> getValues();

    public final native boolean isShowing();

    public final native boolean isLoaded();

    public final void bindData(FormListener paramFormListener, JSONObject paramJSONObject) {
        this.listener = paramFormListener;
        this.extraData = paramJSONObject;
    }

    public final native void initialize(JSONArray paramJSONArray, String paramString, boolean paramBoolean, BaseWidget paramWidget, JSONArray paramJSONArray1);

    @Override
    public final native void onCheckChanged(String paramString, boolean paramBoolean);

    @Override
    public final native void onWidgetChanged(BaseWidget paramWidget);

    @Override
    public final void onFieldChanged(String paramString1, String paramString2) {
        if (this.callback != null) {
            isLoaded();
            this.callback.onDataChanged(paramString1, paramString2);
        }
    }

    @Override
    public final void onLinkClicked(String paramString) {
        if (this.callback != null) {
            this.callback.onNotify(paramString);
        }
    }

    @Override
    public final native void onAction(ActionWidget paramActionWidget, String paramString);

    public final class ActionResult {
        public int code = 0;
        public String message;

        ActionResult(String paramString) {
            this.message = paramString;
        }

        public final boolean isSuccess() {
            return this.code == 0;
        }

        public final void update(int paramInt, String paramString) {
            this.message = paramString;
            this.code = paramInt;
        }
    }

    public static abstract interface PromotionListener {
        public abstract void onDataChanged(String paramString1, String paramString2);

        public abstract void onLoadingChanged(boolean paramBoolean);

        public abstract void onNotify(String paramString);

        public abstract void onResult(PromotionView.ActionResult paramActionResult);
    }
}
