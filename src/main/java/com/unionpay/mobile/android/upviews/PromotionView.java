/*
 * Builds a vertical form from a JSON array of item descriptions, turning each accepted entry into
 * a widget that is kept in order in items and added as a child view. Widget events come back
 * through the four callback interfaces and are forwarded to the PromotionListener given at
 * construction. bindData later supplies the FormListener and the JSON that lookupText reads.
 * Values are read by name from items that expose InputWidget.ValueSource, and getResult or
 * getCurrentResult wraps them in an ActionResult. items is null until initialize runs, which every
 * constructor does.
 */
package com.unionpay.mobile.android.upviews;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PromotionView extends LinearLayout implements OptionPicker.Callback, CheckWidget.Callback, ProgressWidget.Callback, LinkWidget.Callback {
    private Context context = null;
    private FormListener listener = null;
    /**
     * Widgets in display order: the optional lead widget first, then one per accepted JSON entry.
     * Each call to initialize sets it anew.
     */
    private ArrayList<BaseWidget> items = null;
    private long timeout = 0L;
    private PromotionListener callback = null;
    private boolean editable = false;
    /**
     * Holds the flag passed to initialize. isShowing also checks the real visibility, so a later
     * setVisibility call can hide the view.
     */
    private boolean visible = true;
    /**
     * Stays null until bindData sets it; until then lookupText returns keys unchanged.
     */
    private JSONObject extraData = null;

    /**
     * The short constructors chain down to the full one with no lead widget, no promotion offers
     * and editable false.
     */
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

        // Full width, height fitted to the content, with itemMargin above and below.
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        localLayoutParams.topMargin = localLayoutParams.bottomMargin = com.unionpay.mobile.android.global.UIConfig.itemMargin;
        setLayoutParams(localLayoutParams);
        setPadding(0, 0, 0, 0);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.TRANSPARENT);

        initialize(paramJSONArray, paramString, paramBoolean1, paramWidget, paramJSONArray1);
    }

    public PromotionView(Context paramContext, JSONArray paramJSONArray, PromotionListener paramPromotionListener) {
        // Passes -1 as the timeout, no title, and the view shown.
        this(paramContext, paramJSONArray, -1L, paramPromotionListener, null, true);
    }

    /**
     * The values as JSON, with code 1 and the empty item's text when an input is empty. Only the
     * final result (paramBoolean false) goes to the listener.
     */
    private ActionResult createResult(boolean paramBoolean) {
        // The message starts as the JSON text of getValues, for example {"card":"6222"}. An empty
        // input then replaces that message with its looked-up text.
        ActionResult result = new ActionResult(new JSONObject(getValues()).toString());
        // Only the first empty input in item order decides the message, because the loop stops
        // there. Items are checked only when they are InputWidget, not for every ValueSource.
        for (BaseWidget widget : this.items) {
            if (widget instanceof InputWidget && ((InputWidget) widget).getValue().length() == 0) {
                result.update(1, lookupText(widget.getName()));
                break;
            }
        }
        // getCurrentResult passes true, so reading the current state does not fire onResult.
        if (!paramBoolean && this.callback != null) {
            this.callback.onResult(result);
        }
        return result;
    }

    final FormListener getFormListener() {
        return this.listener;
    }

    /**
     * Case-insensitive linear search that returns the first match, or null when no item matches.
     */
    private static BaseWidget findByName(List<BaseWidget> paramList, String paramString) {
        for (BaseWidget widget : paramList) {
            if (widget.getName().equalsIgnoreCase(paramString)) {
                return widget;
            }
        }
        return null;
    }

    public final ActionResult getCurrentResult() {
        return createResult(true);
    }

    public final ActionResult getResult() {
        return createResult(false);
    }

    /**
     * Returns an empty string both for a missing name and for an item that holds no value, so
     * callers cannot tell the two apart.
     */
    public final String getItemValue(String paramString) {
        BaseWidget localWidget = findByName(this.items, paramString);
        return localWidget instanceof InputWidget.ValueSource ? ((InputWidget.ValueSource) localWidget).getValue() : "";
    }

    public final BaseWidget findItem(String paramString) {
        return findByName(this.items, paramString);
    }

    /**
     * The text bound for this key in the extra data, else the key itself.
     */
    public final String lookupText(String paramString) {
        return this.extraData == null ? paramString : this.extraData.optString(paramString, paramString);
    }

    /**
     * Called by PromotionCancelListener before it notifies the form listener.
     */
    public final void reset() {
        for (BaseWidget widget : this.items) {
            widget.reset();
        }
    }

    public final void setProgress(int paramInt) {
        BaseWidget localWidget = findByName(this.items, "");

        if (localWidget != null) {
            ((ProgressWidget) localWidget).setProgress(paramInt);
        }
    }

    /**
     * Each of these promotion setters forwards to the item named promotion, in any case, and does
     * nothing when there is no such item or it is not a PromotionWidget.
     */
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

    /**
     * Each item that has a value, by name.
     */
    public final HashMap<String, String> getValues() {
        // Keys are exact names. When two items share a name, the later item's value overwrites the
        // earlier one.
        HashMap<String, String> values = new HashMap<String, String>();
        for (BaseWidget widget : this.items) {
            if (widget instanceof InputWidget.ValueSource) {
                values.put(widget.getName(), ((InputWidget.ValueSource) widget).getValue());
            }
        }
        return values;
    }

    public final boolean isShowing() {
        return this.visible && getVisibility() == View.VISIBLE;
    }

    /**
     * True once initialize kept at least one item, the lead widget included.
     */
    public final boolean isLoaded() {
        return !this.items.isEmpty();
    }

    /**
     * May be called after construction. Until it is, the confirm and cancel listeners skip the
     * form listener.
     */
    public final void bindData(FormListener paramFormListener, JSONObject paramJSONObject) {
        this.listener = paramFormListener;
        this.extraData = paramJSONObject;
    }

    /**
     * Makes one widget an item of paramJSONArray, each an object such as {"type":"input",
     * "name":"card","label":"Card number","value":""}; the type is input, check, link, action,
     * progress, picker (with "options") or promotion, and other entries are passed over.
     * paramString is a title shown first, paramBoolean whether the view shows, paramWidget an item
     * put first, and paramJSONArray1 the promotion's offers. Action items named confirm and cancel
     * end the form.
     */
    public final void initialize(JSONArray paramJSONArray, String paramString, boolean paramBoolean, BaseWidget paramWidget, JSONArray paramJSONArray1) {
        this.items = new ArrayList<BaseWidget>();
        this.visible = paramBoolean;
        // GONE rather than INVISIBLE, so a hidden form takes no layout space.
        setVisibility(paramBoolean ? View.VISIBLE : View.GONE);
        if (paramString != null) {
            // The title is a child view but not an item, so it is never searched, reset or read
            // for values.
            TextView title = new TextView(this.context);
            title.setText(paramString);
            addView(title);
        }
        if (paramWidget != null) {
            this.items.add(paramWidget);
        }
        // Dropped entries leave no gap, so an item's position need not match its index in the
        // array.
        for (int i = 0; paramJSONArray != null && i < paramJSONArray.length(); i++) {
            JSONObject item = paramJSONArray.optJSONObject(i);
            BaseWidget widget = item == null ? null : createWidget(item);
            if (widget != null) {
                this.items.add(widget);
            }
        }
        // Views are added only after all items are built, so the title comes first, then the lead
        // widget, then items in array order.
        for (BaseWidget widget : this.items) {
            addView(widget);
        }
        BaseWidget confirm = findItem("confirm");
        BaseWidget cancel = findItem("cancel");
        // Both items must exist; if only one is present, neither gets a listener.
        if (confirm != null && cancel != null) {
            confirm.setOnClickListener(new PromotionConfirmListener(this, confirm, cancel));
            cancel.setOnClickListener(new PromotionCancelListener(this, confirm, cancel));
        }
        // Runs after the items are built so the promotion item can be found. With no promotion
        // item, the offers are dropped.
        if (paramJSONArray1 != null) {
            setPromotionItems(paramJSONArray1);
        }
    }

    private BaseWidget createWidget(JSONObject item) {
        // optString returns an empty string for a missing key, so an entry without a type yields
        // null and an entry without a name gets the empty name.
        String type = item.optString("type");
        String name = item.optString("name");
        String label = item.optString("label");
        String value = item.optString("value");
        if ("input".equals(type)) {
            return new InputWidget.Text(this.context, name, label, value);
        } else if ("check".equals(type)) {
            // Only the exact text "true" starts the check item checked.
            return new CheckWidget(this.context, name, label, "true".equals(value), this);
        } else if ("link".equals(type)) {
            return new LinkWidget(this.context, name, label, value, this);
        } else if ("action".equals(type)) {
            return new ActionWidget(this.context, name, label, value, this);
        } else if ("progress".equals(type)) {
            return new ProgressWidget(this.context, name, this);
        } else if ("picker".equals(type)) {
            JSONArray options = item.optJSONArray("options");
            // A picker without an options array gets an empty array instead of failing.
            String[] texts = new String[options == null ? 0 : options.length()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = options.optString(i);
            }
            return new OptionPicker(this.context, name, texts, this);
        } else if ("promotion".equals(type)) {
            return new PromotionWidget(this.context, name);
        }
        return null;
    }

    @Override
    public final void onCheckChanged(String paramString, boolean paramBoolean) {
        if (this.callback != null) {
            // The new state reaches onDataChanged as the text "true" or "false".
            this.callback.onDataChanged(paramString, String.valueOf(paramBoolean));
        }
    }

    /**
     * A progress below 100 means the view is loading.
     */
    @Override
    public final void onWidgetChanged(BaseWidget paramWidget) {
        // Only progress widgets are reported; changes from other widgets are ignored.
        if (this.callback != null && paramWidget instanceof ProgressWidget) {
            this.callback.onLoadingChanged(((ProgressWidget) paramWidget).getProgress() < 100);
        }
    }

    @Override
    public final void onFieldChanged(String paramString1, String paramString2) {
        if (this.callback != null) {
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
    public final void onAction(ActionWidget paramActionWidget, String paramString) {
        if (this.callback != null) {
            // Actions and links both reach onNotify with a plain string, so the listener cannot
            // tell from the call which kind sent it.
            this.callback.onNotify(paramString);
        }
    }

    /**
     * Code 0 means success; createResult sets code 1 together with the empty input's looked-up
     * text.
     */
    public final class ActionResult {
        public int code = 0;
        public String message;

        ActionResult(String paramString) {
            this.message = paramString;
        }

        public final boolean isSuccess() {
            return this.code == 0;
        }

        /**
         * Replaces both fields, so once a code is set the values JSON in the message is gone.
         */
        public final void update(int paramInt, String paramString) {
            this.message = paramString;
            this.code = paramInt;
        }
    }

    /**
     * Receives the forwarded widget events. Every forward is skipped when the view was given a
     * null listener.
     */
    public static abstract interface PromotionListener {
        public abstract void onDataChanged(String paramString1, String paramString2);

        public abstract void onLoadingChanged(boolean paramBoolean);

        public abstract void onNotify(String paramString);

        public abstract void onResult(PromotionView.ActionResult paramActionResult);
    }
}
