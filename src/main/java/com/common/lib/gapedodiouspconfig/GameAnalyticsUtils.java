/*
 * Sends Firebase Analytics events for purchases, registrations, retention days and spending
 * milestones through one lazily created instance. Each event method fetches the FirebaseAnalytics
 * instance for the given context into the shared field, then logs a named event whose Bundle
 * carries frequency set to "1". payfirebase turns a price string into per-package events.
 * total_purchase and payltvMehtod compare an amount against thresholds and use values stored
 * through NinthHailed as flags, so they send a milestone event only while its flag reads empty.
 * The milestone methods save their own flag after logging.
 */
package com.common.lib.gapedodiouspconfig;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.evaluationaboardmputils.NinthHailed;
import com.google.firebase.analytics.FirebaseAnalytics;

public class GameAnalyticsUtils {

    private static final String TAG = "GameAnalyticsUtils";
    /**
     * Overwritten at the start of every event method, so it holds the instance for whichever
     * context was passed last; no method relies on an earlier assignment.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    private static GameAnalyticsUtils instance;

    private GameAnalyticsUtils() {
    }

    /**
     * Created on the first call. The second check inside the lock stops two threads that both saw
     * null from each building an instance.
     */
    public static GameAnalyticsUtils getInstance() {
        if (instance == null) {
            synchronized (GameAnalyticsUtils.class) {
                if (instance == null) {
                    instance = new GameAnalyticsUtils();
                }
            }
        }
        return instance;
    }


    /**
     * 重点埋点
     */
    public void  complete_purchase(Context context,String revenue,String currency,int frequency) {
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);

        Bundle purchaarm = new Bundle();
        // revenue is parsed with Double.valueOf, so null throws a NullPointerException and text
        // that is not a number, such as "4,99", throws a NumberFormatException before anything is
        // logged.
        purchaarm.putDouble(FirebaseAnalytics.Param.VALUE,Double.valueOf(revenue));
        purchaarm.putString (FirebaseAnalytics.Param.CURRENCY,currency);
        // The standard PURCHASE event carries value and currency plus a custom frequency of "1".
        purchaarm.putString("frequency", "1");

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE,purchaarm);

    }

    public void  complete_registration(Context context,String loginMethod) {
        Log.e(TAG, "purchase: loginMethod--- > " + loginMethod);
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);

        Bundle purchaarm = new Bundle();
        // The sign-up method string goes into the sign_upMethod parameter of a custom
        // complete_registration event.
        purchaarm.putString("sign_upMethod" ,loginMethod);
        mFirebaseAnalytics.logEvent("complete_registration",purchaarm);

    }
    /**
     * The day2 to day5 retention methods share one shape: log to TAG, fetch the instance, then
     * send dayN_retention with frequency "1".
     */
    public void  day2_retention(Context context,int frequency) {
        Log.e(TAG, "day2_retention: frequency--- > " + frequency);
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("day2_retention", bundle);

    }

    /**
     * Only days 2 to 5 map to a retention event. For example, day 3 sends day3_retention, while
     * day 1, day 6 or a negative value sends nothing.
     */
    public void  loginDay(Context context,int day) {
        if (2 == day) {
            day2_retention(context, 1);
        } else if (3 == day) {
            day3_retention(context, 1);
        }else if (4 == day) {
            day4_retention(context, 1);
        }else if (5 == day) {
            day5_retention(context, 1);
        }
    }

    public void  day3_retention(Context context,int frequency) {
        Log.e(TAG, "day3_retention: frequency--- > " + frequency);
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("day3_retention", bundle);

    }
    public void  day4_retention(Context context,int frequency) {
        Log.e(TAG, "day3_retention: frequency--- > " + frequency);
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("day4_retention", bundle);

    }
    public void  day5_retention(Context context,int frequency) {
        Log.e(TAG, "day3_retention: frequency--- > " + frequency);
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("day5_retention", bundle);

    }
    public void  initiate_payment(Context context,int frequency) {
        Log.e(TAG, "purchase: frequency--- > " + frequency);
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("initiate_payment", bundle);

    }

    /*
    * 任何事件提交
    *
    * */
    public void  firebaseSubmit(Context context,String tag) {
        // tag is used as the event name exactly as given, with the same fixed frequency parameter
        // as the other events.
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent(tag, bundle);

    }

    /**
     * Prices are matched as exact strings, so "4.99" and "4.990" differ. Any value except "0.99",
     * including null or an unlisted price, first sends purchase_ex099, and a listed price then
     * adds its own event. For "4.99" that is purchase_ex099 then purchase_499; for "0.99" it is
     * purchase_99 alone; for "7.99" it is only purchase_ex099.
     */
    public void  payfirebase(Context context,String s) {

        if (!"0.99".equals(s)) {
            purchase_ex099(context,s);
        }
        if ("1.99".equals(s)) {
            purchase_199(context);
        }
        if ("4.99".equals(s)) {
            purchase_499(context);
        }
        if ("9.99".equals(s)) {
            purchase_999(context);
        }
        if ("12.99".equals(s)) {
            purchase_1299(context);
        }
        if ("14.99".equals(s)) {
            purchase_1499(context);
        }
        if ("19.99".equals(s)) {
            purchase_1999(context);
        }
        if ("29.99".equals(s)) {
            purchase_2999(context);
        }
        if ("49.99".equals(s)) {
            purchase_4999(context);

        }
        if ("56.99".equals(s)) {
            purchase_5699(context);
        }
        if ("64.99".equals(s)) {
            purchase_6499(context);
        }
        if ("99.99".equals(s)) {
            purchase_9999(context);
        }
        // Checked after all the other prices, and reached for "0.99" alone, the one value that
        // skips purchase_ex099 above.
        if ("0.99".equals(s)) {
            purchase_99(context);
        }

    }


    /**
     * Sent by payltvMehtod each time it finds an LTV threshold flag empty.
     */
    public void pay_ltv(Context context) {
        mFirebaseAnalytics=FirebaseAnalytics.getInstance(context);
        Bundle  mBundle=new Bundle();
        mBundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("pay_ltv",mBundle);
    }

    /**
     * Sends the Paying_Users event with this exact capitalisation, together with the fixed
     * frequency parameter.
     */
    public void paying_Users(Context context, int frequency) {
        Log.e(TAG, "purchase: frequency--- > " + frequency);
       //付费人数
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("Paying_Users", bundle);

    }

    /**
     * amount is only written to the log; the event itself carries the fixed frequency parameter.
     */
    public void purchase_ex099(Context context,String amount) {
        Log.e(TAG, "purchase: frequency--- > " + amount);
        //不等于0.99
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("purchase_ex099", bundle);

    }

    /**
     * The per-package methods from here on differ only in event name. Each is reached from
     * payfirebase for its exact price string.
     */
    public void purchase_1299(Context context) {
        Log.e(TAG, "package_999usd: ");
        //12.99usd
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("purchase_1299", bundle);

    }
    public void purchase_1499(Context context) {
        Log.e(TAG, "package_999usd: ");
        //14.99usd
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("purchase_1499", bundle);

    }
    public void purchase_199(Context context) {
        //1.99usd
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("purchase_199", bundle);

    }
    public void purchase_1999(Context context) {
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("purchase_1999", bundle);

    }

    public void purchase_2999(Context context) {
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("purchase_2999", bundle);

    }
    public void purchase_499(Context context) {
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("purchase_499", bundle);

    }
    public void purchase_4999(Context context) {
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("purchase_4999", bundle);

    }
    public void purchase_5699(Context context) {
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("purchase_5699", bundle);

    }
    public void purchase_6499(Context context) {
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("purchase_6499", bundle);

    }
    public void purchase_99(Context context) {
        Log.e(TAG, "package_999usd: ");
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("purchase_99", bundle);

    }

    public void purchase_999(Context context) {
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("purchase_999", bundle);

    }

    public void purchase_9999(Context context) {
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("purchase_9999", bundle);

    }

    /**
     * amount must not be null, because comparing the Double unboxes it. Thresholds 0.99, 3.98 and
     * 7.96 each have a stored flag under the same string as key. A block sends pay_ltv if its own
     * flag or any lower flag reads empty, then saves its flag.
     */
    public void payltvMehtod(Context context,Double amount) {
        if (amount>=0.99) {

            if (TextUtils.isEmpty((String)  NinthHailed.getPreference(context, "0.99",""))) {
                pay_ltv(context);
            }

            // 更新 0.99USD
            NinthHailed.savePreference(context, "0.99", "0.99");
        }
        // Trace with no flags and an amount of 5.0. The first block sends pay_ltv and saves 0.99.
        // This block, if 0.99 reads back as saved, sends pay_ltv for its empty 3.98 flag and saves
        // it. The 7.96 block is skipped. A second call with 5.0 then sends nothing.
        if (amount>=3.98) {
            if (TextUtils.isEmpty((String)  NinthHailed.getPreference(context, "0.99","")) ||
                    TextUtils.isEmpty((String)  NinthHailed.getPreference(context, "3.98",""))
            ) {
                pay_ltv(context);

            }
            // 更新 3.98USD
            NinthHailed.savePreference(context, "3.98", "3.98");
        }
        if (amount>=7.96) {

            if (TextUtils.isEmpty((String)  NinthHailed.getPreference(context, "0.99","")) ||
                    TextUtils.isEmpty((String)  NinthHailed.getPreference(context, "3.98","")) ||
                    TextUtils.isEmpty((String)  NinthHailed.getPreference(context, "7.96",""))
            ) {
                pay_ltv(context);

            }
            // 更新 7.96USD
            NinthHailed.savePreference(context, "7.96", "7.96");
        }

    }


    /**
     * Runs the LTV check first, then the milestone ladder of 5, 15, 30 and 100. Each block that
     * applies sends the event for the lowest milestone whose flag reads empty, and the called
     * method saves that flag.
     */
    public void total_purchase(Context context,Double amount) {

        payltvMehtod(context,amount);

        Log.e(TAG, "total_purchase: amount " + amount);
        if (amount >= 5) {
            //上报5美金
            Log.e(TAG, "package_999usd: total_purchase_d5--- > ");
            if (TextUtils.isEmpty((String) NinthHailed.getPreference(context, "total_5", ""))) {
                total_purchase_d5(context);
            }
        }
        // Flags are read again here rather than reused, so a total_5 flag saved by the block above
        // is seen. With an amount of 20 and no flags, the first block sends total_purchase_d5, and
        // this one then sends total_purchase_d15 if total_5 reads back as set.
        if (amount >= 15) {

            String t_5 = (String) NinthHailed.getPreference(context, "total_5", "");
            String t_15 = (String) NinthHailed.getPreference(context, "total_15", "");
            Log.e(TAG, "total_purchase: total_5  --- > " + t_5);
            Log.e(TAG, "total_purchase:  total_15--- >    " + t_15);

            if (TextUtils.isEmpty(t_5)) {
                total_purchase_d5(context);
            } else if (TextUtils.isEmpty(t_15)) {
                //上报15美金,
                total_purchase_d15(context);
            }
        }
        if (amount >= 30) {
            String t_5 = (String) NinthHailed.getPreference(context, "total_5", "");
            String t_15 = (String) NinthHailed.getPreference(context, "total_15", "");
            String t_30 = (String) NinthHailed.getPreference(context, "total_30", "");

            if (TextUtils.isEmpty(t_5)) {
                total_purchase_d5(context);
            } else if (TextUtils.isEmpty(t_15)) {
                //上报15美金,
                total_purchase_d15(context);
            } else if (TextUtils.isEmpty(t_30)) {
                //上报30美金,
                total_purchase_d30(context);
            }
        }
        // An amount of 120 with no flags can therefore step through all four milestones in one
        // call. With all four flags set, no milestone event is sent.
        if (amount >= 100) {
            String t_5 = (String) NinthHailed.getPreference(context, "total_5", "");
            String t_15 = (String) NinthHailed.getPreference(context, "total_15", "");
            String t_30 = (String) NinthHailed.getPreference(context, "total_30", "");
            String t_100 = (String) NinthHailed.getPreference(context, "total_100", "");

            if (TextUtils.isEmpty(t_5)) {
                total_purchase_d5(context);
            } else if (TextUtils.isEmpty(t_15)) {
                //上报15美金,
                total_purchase_d15(context);
            } else if (TextUtils.isEmpty(t_30)) {
                //上报30美金,
                total_purchase_d30(context);
            } else if (TextUtils.isEmpty(t_100)) {
                //上报100美金,
                total_purchase_d100(context);
            }

        }




    }

    //上报5USD
    public void total_purchase_d5(Context context) {
        // Logs the event before saving total_5, the flag that total_purchase checks before sending
        // this milestone again.
        Log.e(TAG, "total_purchase_d5: 上报5美金");
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("total_purchase_d5", bundle);
        //更新 5USD
        NinthHailed.savePreference(context, "total_5", "1");

    }
    //上报15USD
    public void total_purchase_d15(Context context) {
        // Saves total_15 after the event; total_purchase reaches this only once total_5 reads as
        // set.
        Log.e(TAG, "total_purchase_d5: 上报15美金");
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("total_purchase_d15", bundle);

        //更新15USD
        NinthHailed.savePreference(context, "total_15", "1");

    }
    //上报30USD
    public void total_purchase_d30(Context context) {
        Log.e(TAG, "total_purchase_d30: 上报30美金");
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("total_purchase_d30", bundle);
        //更新30USD
        NinthHailed.savePreference(context, "total_30", "1");


    }

    //上报100USD
    public void total_purchase_d100(Context context) {
        // The highest milestone. Saving total_100 after logging ends the ladder in total_purchase.
        Log.e(TAG, "total_purchase_d100: 上报100美金");
        mFirebaseAnalytics= FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("frequency", "1");
        mFirebaseAnalytics.logEvent("total_purchase_d100", bundle);
        //更新100USD
        NinthHailed.savePreference(context, "total_100", "1");

    }

    public void  purcahse_3rd(Context context) {
    }
}
