/*
 * Popup window with a drop-down list of saved accounts, each row showing the account's name and
 * a delete image. A row click is passed to the caller's listener unchanged. A delete hands the
 * row's position and the list to the caller's RemoveAccountListener, which removes the account and saves
 * the list; the popup then refreshes and closes. Although the class is generic in T, the adapter
 * casts every item to AccountBean.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.lib.enhancewealmpmodel.AccountBean;
import com.obvifen.t14game.X3DResUtil;
import com.common.lib.spitecontributesallback.RemoveAccountListener;

import java.util.List;

/**
 * 账号下拉选择列表的PopupWindow
 */
public class AccountPopWindow<T> extends PopupWindow {
    private final Context context;
    private final List<T> list;
    private final LayoutInflater inflater;
    private final RemoveAccountListener removeListener;

    public AccountPopWindow(Context mContext, List<T> mList,
                          AdapterView.OnItemClickListener itemList, RemoveAccountListener removeListener) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
        this.list = mList;
        this.context = mContext;
        this.removeListener = removeListener;
        init(itemList);
    }

    private ListView mListView;
    private AccountPopWindow<T>.MyAdapter mAdapter;

    private void init(AdapterView.OnItemClickListener itemList) {
        View view = inflater.inflate(X3DResUtil.getLayoutId(context, "airilyhighly"), null);
        setContentView(view);
        setFocusable(true);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mListView = view.findViewById(X3DResUtil.getId(context, "select_listview"));
        mAdapter = new MyAdapter();
        // With a null list no adapter is attached, so the popup opens with an empty list.
        if (list != null) {
            mListView.setAdapter(mAdapter);
        }
        mListView.setOnItemClickListener(itemList);
    }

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            AccountBean account = (AccountBean) list.get(position);
            ViewHodler hodler;
            if (convertView == null) {
                convertView = inflater.inflate(X3DResUtil.getLayoutId(context, "sdk_account_item"), parent, false);
                hodler = new ViewHodler();
                hodler.accounttextview = convertView.findViewById(X3DResUtil.getId(context, "account_textview"));
                hodler.deleteimageview = convertView.findViewById(X3DResUtil.getId(context, "account_delete"));
                convertView.setTag(hodler);
            } else {
                hodler = (ViewHodler) convertView.getTag();
            }
            hodler.accounttextview.setText(account.getName());
            hodler.deleteimageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's listener removes the row from this same list.
                    removeListener.removeuserinfosuccess(position, (List<AccountBean>) list);
                    notifyDataSetChanged();
                    dismiss();
                }
            });
            return convertView;
        }

        public class ViewHodler {
            TextView accounttextview;
            ImageView deleteimageview;
        }
    }

}
