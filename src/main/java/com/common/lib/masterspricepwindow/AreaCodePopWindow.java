/*
 * Popup window that shows a drop-down ListView of items, with each row displaying the item's name;
 * a click is passed to the caller's listener unchanged. The layout and view ids are looked up by
 * name at runtime through X3DResUtil. Although the class is generic in T, the adapter casts
 * every item to AreaCodeBean.DataBean.ListBean, so the list must hold that type.
 */
package com.common.lib.masterspricepwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.lib.enhancewealmpmodel.AreaCodeBean;
import com.obvifen.t14game.X3DResUtil;

import java.util.List;

/**
 * 下拉选择列表的PopupWindow
 */
public class AreaCodePopWindow<T> extends PopupWindow {
    private static final String TAG = "SelectcodePopWindow";
    private final Context context;
    private final List<T> list;
    private final LayoutInflater inflater;

    public AreaCodePopWindow(Context mContext, List<T> mList ,
                        AdapterView.OnItemClickListener itemList) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
        this.list = mList;
        this.context = mContext;
        init(itemList);
    }

    private ListView mListView;
    private AreaCodePopWindow<T>.MyAdapter mAdapter;

    //PopWindow的初始化
    private void init(AdapterView.OnItemClickListener itemList) {
        View view = inflater.inflate(X3DResUtil.getLayoutId(context, "airilyhighly"), null);
        setContentView(view);
        // Lets the popup take focus, so its list can receive key and touch input while it is
        // shown.
        setFocusable(true);

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent background means only the inflated layout's own drawing is visible around
        // the list.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



        mListView = view.findViewById(X3DResUtil.getId(context, "select_listview"));//ListView
        mAdapter = new MyAdapter();
        // With a null list no adapter is attached, so the popup opens with an empty list.
        if (list != null) {
            mListView.setAdapter(mAdapter);
        }

        // The listener receives the row position, which indexes straight into list because
        // getItemId returns the position itself.
        mListView.setOnItemClickListener(itemList);
    }

    //填充数据适配器
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int location) {
            return list.get(location);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Fails with ClassCastException if the list holds any other element type.
            AreaCodeBean.DataBean.ListBean code = (AreaCodeBean.DataBean.ListBean) list.get(position);
            ViewHodler hodler;
            // Inflates a row only when there is no recycled view, and stores the holder in the
            // view's tag so that reused rows skip findViewById.
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(X3DResUtil.getLayoutId(context, "squintingflapped"),parent,false);
                hodler = new ViewHodler();
                hodler.codetextview = convertView.findViewById(X3DResUtil.getId(context, "account_textview"));
                convertView.setTag(hodler);
            }else {
                hodler = (ViewHodler) convertView.getTag();
            }
            hodler.codetextview.setText(code.getName());
            return convertView;

        }

        public class ViewHodler{
            TextView codetextview;

        }

    }

}
