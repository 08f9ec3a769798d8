/*
 * Keeps a list of purchase records that is stored in shared preferences under the key
 * "SDKSYNOrder" through ImmpOrderListManage, and walks that list one entry at a time to resubmit
 * records. Callers add records keyed by order id or signature, look them up, update them or remove
 * them, and every change ends with saveList so storage matches the list in memory. The sync loop
 * starts in startSynOrder, which takes the entry at the static index curBudanindex and passes
 * complete records to GameBaseCommonApi. startTimerTask then waits five seconds, moves the index
 * forward unless the result was "1", and calls startSynOrder again. Each getList call replaces the
 * list field, so lookups that skip getList see whatever was loaded last.
 */
package com.common.lib.immpordersyn;

import android.text.TextUtils;
import android.util.Log;

import com.common.lib.enhancewealmpmodel.ProductDataBean;
import com.common.lib.floorsagriculturemmpbase.GameBaseCommonApi;
import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;
import com.common.lib.understandactuallymmpbean.ConsumerDataBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ImmpSupplement {
    /**
     * Position of the next stored entry the sync loop reads. Because it is static, every instance
     * shares it and it persists between calls. Only startTimerTask advances it, and only when the
     * result is not "1".
     */
    public static int curBudanindex = 0;
    public static String TAG = "ImmpSupplement";
    public List<PurchasesBean> list;
    /**
     * Set true by the first startSynOrder call. After that, type-1 calls return early, while
     * type-2 calls from the timer always go ahead; only the constructor sets it back to false.
     */
    private boolean bstart = false;
    private static ImmpSupplement mInstance;
    private PurchasesBean tempResoltOrder;

    public ImmpSupplement() {
        this.bstart = false;
    }

    /**
     * Creates the single instance on first use and loads the stored list into it straight away, so
     * the lookups that do not reload still have data.
     */
    public static ImmpSupplement getInstance() {
        if (mInstance == null) {
            mInstance = new ImmpSupplement();
            mInstance.getList();
        }
        return mInstance;
    }

    public void addListOrder(PurchasesBean purchase) {
        // Reloads from storage before the duplicate check, so both the check and the append act on
        // the current stored list. A record whose order id or signature matches an existing one is
        // dropped without any message to the caller.
        getList();
        if (list != null) {
            boolean isExist = this.isHave(purchase);// 判断此订单是否已经保存过了
            if (!isExist) {// 不存在才存哦
                list.add(purchase);// 添加到保存列表中
                saveList();
            }

        }
    }

    /**
     * Like addListOrder, but duplicates are judged by signature alone. For example, two records
     * with order id "A" and signatures "s1" and "s2" are both kept.
     */
    public void addListOrderNoPlatformOrder(PurchasesBean purchase) {
        getList();
        if (list != null) {
            boolean isExist = this.isHaveNoPlatformOrder(purchase);// 判断此订单是否已经保存过了
            if (!isExist) {// 不存在才存哦
                list.add(purchase);// 添加到保存列表中
                saveList();
            }

        }
    }

    /**
     * Linear search over the list as last loaded, with no reload. Returns the first entry whose
     * order id equals platformorder, or null if none matches; platformorder must not be null.
     */
    public PurchasesBean byPlatFormOrderGetOrder(String platformorder) {
        PurchasesBean tempo = null;
        if (list != null) {
            for (PurchasesBean po : list) {
                if (platformorder.equals(po.getOrderid())) {
                    tempo = po;
                    break;
                }
            }
        }
        return tempo;
    }

    public PurchasesBean bySignatureGetOrder(String signature) {
        PurchasesBean tempo = null;
        if (list != null) {
            for (PurchasesBean po : list) {
                if (signature.equals(po.getDataSignature())) {
                    Log.i(TAG, "bySignatureGetOrder 有查询到票据=" + signature);
                    tempo = po;
                    break;
                }
            }
        }
        return tempo;
    }

    public void createAndAddOrder(PurchasesBean orderBaseInfo) {
        if (orderBaseInfo == null) {
            EnteringFirst.e("createAndAddOrder orderBaseInfo null");
            return;
        }
        addListOrder(orderBaseInfo);
    }

    /**
     * 根据平台订单号，用户信息，商品信息创建订单对象，并保存该商品订单
     *
     * @platform_order 接入平台订单号（注意：每个订单号唯一）
     * @mParamsTemp 用户信息对象
     * @mProductTemp 商品信息对象
     */
    public void createAndAddOrder(String platform_order, ConsumerDataBean mParamsTemp, ProductDataBean mProductTemp) {
        // mProductTemp is not checked, so the record may be stored with no product object.
        if (TextUtils.isEmpty(platform_order)) {
            EnteringFirst.e("createAndAddOrder platform_order null");
            return;
        }
        if (mParamsTemp == null) {
            EnteringFirst.e("createAndAddOrder mParamsTemp null");
            return;
        }
        // 创建订单
        PurchasesBean orderBaseInfo = new PurchasesBean();
        orderBaseInfo.setOrderid(platform_order);
        orderBaseInfo.setImmpCosumerDataBean(mParamsTemp);
        orderBaseInfo.setImmpProductDataBean(mProductTemp);
        addListOrder(orderBaseInfo);
    }

    public List<PurchasesBean> getList() {
        // Replaces the field with the list freshly read from storage on every call. Entries taken
        // from an earlier load are separate objects from the ones saveList writes next.
        list = ImmpOrderListManage.getStringKeyForList(HilltopOverburdened.getInstance().getContext(), "SDKSYNOrder");
        if (list != null) {
            EnteringFirst.e("  listsize=" + list.size());
            for (int i = 0; i < list.size(); i++) {
                EnteringFirst.e("  order=" + list.get(i).getOrderid() + "data=" +
                        list.get(i).getPurchaseData());
            }
        } else {
            EnteringFirst.e("  listsize=  null");
        }

        return list;
    }

    public boolean isHave(PurchasesBean orderBaseInfo) {
        boolean ishave = false;
        if (list != null) {
            // Empty fields on the stored side never count as a match. For example, a stored entry
            // with order id "" and signature "s1" matches an incoming record only through "s1".
            for (PurchasesBean po : list) {
                // 订单号不为空且相等 || 签名不为空且相等
                if ((!TextUtils.isEmpty(po.getOrderid()) && po.getOrderid().equals(orderBaseInfo.getOrderid()) ||
                        (!TextUtils.isEmpty(po.getDataSignature()) && po.getDataSignature().equals(orderBaseInfo.getDataSignature())))) {
                    EnteringFirst.e("isHave 有存在");
                    ishave = true;
                    break;
                }
            }
        }
        return ishave;
    }


    public boolean isHaveNoPlatformOrder(PurchasesBean orderBaseInfo) {
        boolean ishave = false;
        if (list != null) {
            for (PurchasesBean po : list) {
                // 签名不为空且相等
                if (!TextUtils.isEmpty(po.getDataSignature()) && po.getDataSignature().equals(orderBaseInfo.getDataSignature())) {
                    EnteringFirst.e("isHaveNoPlatformOrder 有存在");
                    ishave = true;
                    break;
                }
            }
        }
        return ishave;
    }

    public void removeAllProductIdNoHaveGoogleBil(String productId) {
        try {
            // Iterates backwards so that removing entry i does not shift the entries still to be
            // visited. Only entries for productId whose token, signature and purchase data are all
            // empty are removed. Any exception, such as a null list, is logged and swallowed, and
            // then the save is skipped.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i) != null && TextUtils.equals(list.get(i).getProductId(), productId)) {
                    if (TextUtils.isEmpty(list.get(i).getPurchaseToken()) && TextUtils.isEmpty(list.get(i).getDataSignature()) && TextUtils.isEmpty(list.get(i).getPurchaseData())) {
                        if (!TextUtils.isEmpty(list.get(i).getOrderid())) {
                            EnteringFirst.e("removeProductId 移除空订单" + list.get(i).getOrderid());
                        }
                        list.remove(list.get(i));
                    }
                }

            }

            saveList();
        } catch (Throwable e) {
            EnteringFirst.e("removeAllProductIdNoHaveGoogleBil e=" + e.toString());
        }
    }

    public void removeListOrder(PurchasesBean orderBaseInfo) {
        if (list != null && list.size() > 0 && orderBaseInfo != null) {
            EnteringFirst.e("removeListOrder list size=" + list.size() + " productid=" + orderBaseInfo.getOrderid() + " signature=" + orderBaseInfo.getDataSignature());
            // PurchasesBean does not override equals, so removal goes by identity: orderBaseInfo
            // must be the same instance that is held in the current list.
            list.remove(orderBaseInfo);
            saveList();
        }
    }

    public void removeListOrderTempResoltOrder() {
        if (list != null && list.size() > 0) {
            // Removes the entry startSynOrder selected last. The match is by identity, so it works
            // only while list is still the load that entry came from.
            list.remove(tempResoltOrder);
            saveList();
        }
    }

    public void saveList() {
        Log.i(TAG, "saveList 更新列表");
        ImmpOrderListManage.setSharePreferencesList(HilltopOverburdened.getInstance().getContext(), "SDKSYNOrder", list);

    }

    public void startSynOrder(int type) {
        Log.v(TAG, "  startSynOrder=  type=" + type + " bstart=" + bstart);
        if (type == 1 && bstart) {
            return;
        }

        Log.v(TAG, "  startSynOrder=  进来了  curBudanindex=" + curBudanindex);
        bstart = true;
        //取出所有票据
        if (getList() != null) {
            // If the index is past the end of the list, nothing is checked or scheduled here, so
            // the loop stops.
            if (getList().size() > curBudanindex) {
                tempResoltOrder = list.get(curBudanindex);
                if (tempResoltOrder == null) {
                    return;
                }
                // A record missing its product id, order id, signature or purchase data is
                // skipped: the timer moves curBudanindex past it.
                if (TextUtils.isEmpty(tempResoltOrder.getProductId()) || TextUtils.isEmpty(tempResoltOrder.getOrderid())
                        || TextUtils.isEmpty(tempResoltOrder.getDataSignature()) || TextUtils.isEmpty(tempResoltOrder.getPurchaseData())) {
                    Log.v(TAG, "  startSynOrder=  进来了  curBudanindex=" + curBudanindex + "  platformorder" + tempResoltOrder.getOrderid() + " no google 票据 跳过");
                    startTimerTask("2");
                    return;
                }
                GameBaseCommonApi verifier = new GameBaseCommonApi();
                verifier.mContext = HilltopOverburdened.getInstance().getContext();
                verifier.checkNewGoogleOrder(tempResoltOrder);
            }

        }

    }

    /**
     * Schedules a one-shot task on a new Timer, so the task runs on that timer's background
     * thread, not the UI thread. For example, with the index at 2, any result other than "1" moves
     * it to 3 and checks the entry there. A result of "1" keeps it at 2, so the same position is
     * read again from a freshly loaded list.
     */
    public void startTimerTask(final String result) {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if ("1".equals(result)) {
                    // 提交成功或者无需提交

                } else {

                    curBudanindex++;
                }

                ImmpSupplement.getInstance().startSynOrder(2);
            }
        };
        Timer timer = new Timer();
        timer.schedule(task, 5000);

    }

    /**
     * 修改订单信息，并更新保存列表
     */
    public void upDateOrder(PurchasesBean platformOrderInfo) {
        if (platformOrderInfo == null) {
            EnteringFirst.e("upDateOrder PurchasesBean = null");
            return;
        }
        // isHave compares order id or signature against the list as last loaded; there is no
        // reload first.
        boolean isHave = isHave(platformOrderInfo);// 判断此订单是否已经保存过了
        if (isHave) {
            for (int i = 0; i < list.size(); i++) {
                // 签名不为空且相等 || 平台订单号相等
                PurchasesBean info = list.get(i);
                // Replaces every matching entry, not just the first one. The signature test
                // applies only when the incoming signature is non-empty, the order id test only
                // when the stored order id is. For example, an incoming record with order id "A"
                // and signature "" overwrites all entries with order id "A".
                if ((!TextUtils.isEmpty(platformOrderInfo.getDataSignature()) && platformOrderInfo.getDataSignature().equals(info.getDataSignature())) ||
                        (!TextUtils.isEmpty(info.getOrderid()) && info.getOrderid().equals(platformOrderInfo.getOrderid()))) {
                    list.set(i, platformOrderInfo);// 修改订单信息
                }
            }
            saveList();
        } else {
            addListOrder(platformOrderInfo);
        }
    }

}
