/*
 * Holds SDK state shared across the whole process in one lazily created instance: the login flag,
 * device info, game parameters, server URL settings, context, user and product data, payment
 * values, listeners and keys for outside services. Other code writes each value with a setter and
 * reads it back through the matching getter. Most setters return this, so calls can be chained.
 * ConsumerDataBean's constructor reads the user info and game parameters back from this instance, so
 * those must be stored before one is built. clearData resets only a subset of the fields, and the
 * rest survive it.
 */
package com.common.lib.understandactuallymmpbean;

import android.content.Context;

import com.common.lib.enhancewealmpmodel.CoinGuideBean;
import com.common.lib.enhancewealmpmodel.GiftInfoBean;
import com.common.lib.enhancewealmpmodel.BindMobileBean;
import com.common.lib.enhancewealmpmodel.CoinFirmPopBean;
import com.common.lib.enhancewealmpmodel.AndroidCommentBean;
import com.common.lib.enhancewealmpmodel.ProductDataBean;
import com.common.lib.enhancewealmpmodel.UserInfoBean;
import com.common.lib.enhancewealmpmodel.UrlDataBean;
import com.common.lib.enhancewealmpmodel.GameParamsBean;
import com.common.lib.enhancewealmpmodel.CoinInfoBean;
import com.common.lib.enhancewealmpmodel.SdkrpcgBean;
import com.common.lib.enhancewealmpmodel.DeviceInfoBean;
import com.common.lib.runningfollowersistener.ActiveCallback;
import com.common.lib.runningfollowersistener.PayCallback;
import com.common.lib.runningfollowersistener.LoginCallback;
import com.common.lib.runningfollowersistener.AccountChangeListener;
import com.facebook.appevents.AppEventsLogger;

/**
 * Fields without an initializer start at Java defaults, so getters return null, false or 0 until
 * the matching setter runs.
 */
public class HilltopOverburdened {
    /**
     * Private, so the only instance is the one handed out by getInstance.
     */
    private HilltopOverburdened() {}

    private static HilltopOverburdened instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards. The null
     * test is repeated inside the class lock, so two threads racing on the first call still
     * construct only one object.
     */
    public static HilltopOverburdened getInstance() {
        if (instance == null) {
            synchronized (HilltopOverburdened.class) {
                if (instance == null) {
                    instance = new HilltopOverburdened();
                }
            }
        }

        return instance;
    }

    /**
     * Resets the session fields below. It leaves these untouched: requsturl, appLoginListener,
     * orderId, developerPayload, product_price, payListener, showLog, firstPay, coininfoBean,
     * coinFirmPopBean, androidCommentBean, sdkrpcgBean, googleAdId, isServerLoginReport,
     * oneStorePublicKey, Jks_Wq, and the AiHelp and Naver values.
     */
    public void clearData() {
        isLogin = false;
        deviceInfo = null;
        // ConsumerDataBean's constructor calls getGid on this value, so setGameParams must run again
        // before another ConsumerDataBean is created.
        gameParams = null;
        // UrlData starts as a non-null DataBean but is null after clearing, so callers of
        // getUrlData must allow for null until setUrlData runs.
        UrlData = null;
        // Dropping the stored Context here means getContext returns null until setContext is
        // called again.
        context = null;
        userInfo = null;
        productData = null;
        mFloatAccountChangeListner = null;
        // These keys, and baseUrl below, go back to an empty string rather than null. Their
        // getters return "" after clearing, but null if nothing was ever set.
        afDevKey = "";
        googleClientId = "";
        logger = null;
        cosumerData = null;
        baseUrl = "";
        platformId = null;
        aggregatepayId = null;
        sandBoxMode = null;
        weChatWapPay = null;
        giftInfo = null;
        product_id = null;
        guideBean = null;
        bindMobileBean = null;
        listener = null;


    }

    /**
     * 是否是登陆状态
     */
    private boolean isLogin;
    /**
     * 设备信息
     */
    private DeviceInfoBean deviceInfo;
    /**
     * 游戏参数
     */
    private GameParamsBean gameParams;
    /**
     * 服务端URL地址配置
     */
    private UrlDataBean.DataBean UrlData = new UrlDataBean.DataBean();
    /**
     * 上下文
     */
    private Context context;
    /**
     * 用户数据
     */
    private UserInfoBean.DataBean userInfo;
    /**
     * 商品数据
     */
    private ProductDataBean productData;
    /**
     * 浮点账号切换监听
     */
    private AccountChangeListener mFloatAccountChangeListner;
    /**
     * 当前请求的url
     * */
    private  String requsturl;

    /**
     * Returns whatever setAppLoginListener last stored. clearData does not reset this listener.
     */
    public LoginCallback getAppLoginListener() {
        return appLoginListener;
    }

    private LoginCallback appLoginListener;

    public void setAppLoginListener(LoginCallback loginListener) {
        this.appLoginListener = loginListener;
    }


    /**
     * Facebook App Events logger, exposed as getFbLogger and setFbLogger. It is null after
     * clearData.
     */
    private AppEventsLogger logger;
    private String afDevKey;

    private  String googleClientId;

    /**
     * orderId, developerPayload, product_price and firstPay have void setters, so they cannot be
     * part of a setter chain.
     */
    private String orderId;

    private String developerPayload;
    /**查询出的商品价格*/
    private String product_price;
    /***
     * 支付结果监听
     * */
    private PayCallback payListener;



    /**
     * Its type's constructor reads userInfo and gameParams back from this singleton, so it is
     * built after those are stored.
     */
    private ConsumerDataBean cosumerData;

    /**
     * Defaults to true, and clearData keeps whatever value was last set.
     */
    private boolean showLog = true;

    private String baseUrl;

    private  String product_id;

    /**支付类型*/
    private String platformId;

    /**聚合支付类型*/
    private String aggregatepayId;

    /**
     * 沙盒模式
     * */
    private String sandBoxMode;

    private String weChatWapPay;

    private GiftInfoBean giftInfo;

    private CoinInfoBean coininfoBean;

    private CoinGuideBean guideBean;

    private BindMobileBean bindMobileBean;

    public GiftInfoBean getGiftInfo() {
        return giftInfo;
    }

    public HilltopOverburdened setGiftInfo(GiftInfoBean giftInfo) {
        this.giftInfo = giftInfo;
        return this;
    }

    /**
     * The three AiHelp values are stored as given, with no checks, and survive clearData.
     */
    private String  aiHelpAppId;
    private String  aiHelpAppkey;
    private String  aiHelpDomain;

    public String getAiHelpAppId() {
        return aiHelpAppId;
    }

    public HilltopOverburdened setAiHelpAppId(String aiHelpAppId) {
        this.aiHelpAppId = aiHelpAppId;
        return this;
    }

    public String getAiHelpAppkey() {
        return aiHelpAppkey;
    }

    public HilltopOverburdened setAiHelpAppkey(String aiHelpAppkey) {
        this.aiHelpAppkey = aiHelpAppkey;
        return this;
    }

    public String getAiHelpDomain() {
        return aiHelpDomain;
    }

    public HilltopOverburdened setAiHelpDomain(String aiHelpDomain) {
        this.aiHelpDomain = aiHelpDomain;
        return this;
    }

    /**
     * Reads 0 until setFirstPay runs, and clearData does not reset it.
     */
    private int firstPay;

    private ActiveCallback listener;

    private  CoinFirmPopBean coinFirmPopBean;

    private  AndroidCommentBean androidCommentBean;

    private  SdkrpcgBean sdkrpcgBean;

    public SdkrpcgBean getSdkrpcgBean() {
        return sdkrpcgBean;
    }

    public HilltopOverburdened setSdkrpcgBean(SdkrpcgBean sdkrpcgBean) {
        this.sdkrpcgBean = sdkrpcgBean;
        return this;
    }

    public AndroidCommentBean getAndroidCommentBean() {
        return androidCommentBean;
    }

    public HilltopOverburdened setAndroidCommentBean(AndroidCommentBean androidCommentBean) {
        this.androidCommentBean = androidCommentBean;
        return this;
    }

    public CoinFirmPopBean getCoinFirmPopBean() {
        return coinFirmPopBean;
    }

    public HilltopOverburdened setCoinFirmPopBean(CoinFirmPopBean coinFirmPopBean) {
        this.coinFirmPopBean = coinFirmPopBean;
        return this;
    }


    public String getPlatformId() {
        return platformId;
    }

    public HilltopOverburdened setPlatformId(String platformId) {
        this.platformId = platformId;
        return this;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public DeviceInfoBean getDeviceInfo() {
        return deviceInfo;
    }

    public GameParamsBean getGameParams() {
        return gameParams;
    }

    /**
     * Returns the initial DataBean until setUrlData or clearData replaces it; after clearData it
     * is null.
     */
    public UrlDataBean.DataBean getUrlData() {
        return UrlData;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Only path that sets isLogin apart from clearData, which sets it back to false.
     */
    public HilltopOverburdened setLogin(boolean Login) {
        isLogin = Login;
        return this;
    }

    public HilltopOverburdened setDeviceInfo(DeviceInfoBean deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    public HilltopOverburdened setGameParams(GameParamsBean gameParams) {
        this.gameParams = gameParams;
        return this;
    }

    public HilltopOverburdened setUrlData(UrlDataBean.DataBean urlData) {
        UrlData = urlData;
        return this;
    }

    /**
     * The passed Context stays referenced until it is replaced or clearData runs.
     */
    public HilltopOverburdened setContext(Context context) {
        this.context = context;
        return this;
    }

    public UserInfoBean.DataBean getUserInfo() {
        return userInfo;
    }

    /**
     * ConsumerDataBean takes its user_id from getId of this value when it is non-null, and uses an
     * empty string otherwise.
     */
    public HilltopOverburdened setUserInfo(UserInfoBean.DataBean userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    public ProductDataBean getProductData() {
        return productData;
    }

    public HilltopOverburdened setProductData(ProductDataBean productData) {
        this.productData = productData;
        return this;
    }


    public AccountChangeListener getmFloatAccountChangeListner() {
        return mFloatAccountChangeListner;
    }

    /**
     * Stores into mFloatAccountChangeListner, which is read back through
     * getmFloatAccountChangeListner.
     */
    public HilltopOverburdened setFloatAccountChangeListener(AccountChangeListener floatAccountChangeListner) {
        mFloatAccountChangeListner = floatAccountChangeListner;
        return this;
    }

    public String getAfDevKey() {
        return afDevKey;
    }

    public HilltopOverburdened setAfDevKey(String afDevKey) {
        this.afDevKey = afDevKey;
        return this;
    }

    public AppEventsLogger getFbLogger() {
        return logger;
    }

    public String getOrderId() {
        return orderId;
    }

    public PayCallback getPayListener() {
        return payListener;
    }

    public HilltopOverburdened setFbLogger(AppEventsLogger logger) {
        this.logger = logger;
        return this;
    }

    public ConsumerDataBean getCosumerData() {
        return cosumerData;
    }

    /**
     * Stores the given ConsumerDataBean by reference, so later changes to that object show through
     * getCosumerData.
     */
    public HilltopOverburdened setCosumerData(ConsumerDataBean cosumerData) {
        this.cosumerData = cosumerData;
        return this;
    }

    public boolean getShowLog() {
        return showLog;
    }

    public HilltopOverburdened setShowLog(boolean showLog) {
        this.showLog = showLog;
        return this;
    }

    /**
     * Returns void, unlike most setters here, so it cannot be chained.
     */
    public void setPayListener(PayCallback payListener) {
        this.payListener = payListener;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Setting null here differs from clearData, which leaves baseUrl as an empty string.
     */
    public HilltopOverburdened setBaseUrl(String baseUrl) {
        this.baseUrl=baseUrl;
        return this;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public HilltopOverburdened setProduct_id(String product_id) {
        this.product_id = product_id;
        return this;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public HilltopOverburdened setAggregatepayId(String aggregatepayId) {
        this.aggregatepayId = aggregatepayId;
        return this;
    }

    public String getAggregatepayId() {
        return aggregatepayId;
    }

    public HilltopOverburdened  setSandBoxMode(String sandBoxMode) {
        this.sandBoxMode = sandBoxMode;
        return this;
    }

    public String getSandBoxMode() {
        return sandBoxMode;
    }


    public String getWeChatWapPay() {
        return weChatWapPay;
    }

    public HilltopOverburdened setWeChatWapPay(String weChatWapPay) {
        this.weChatWapPay = weChatWapPay;
        return this;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public int getFirstPay() {
        return firstPay;
    }

    public void setFirstPay(int firstPay) {
        this.firstPay = firstPay;
    }

    public String getRequsturl() {
        return requsturl;
    }

    /**
     * requsturl keeps its value across clearData.
     */
    public HilltopOverburdened setRequsturl(String requsturl) {
        this.requsturl = requsturl;
        return this;
    }

    public ActiveCallback getListener() {
        return listener;
    }

    /**
     * Stores the ActiveCallback listener; clearData sets it to null.
     */
    public HilltopOverburdened setListener(ActiveCallback listener) {
        this.listener = listener;
        return  this;
    }

    public String getGoogleClientId() {
        return googleClientId;
    }

    public HilltopOverburdened setGoogleClientId(String googleClientId) {
        this.googleClientId = googleClientId;
        return this;
    }

    public CoinInfoBean getCoininfoBean() {
        return coininfoBean;
    }

    public HilltopOverburdened setCoininfoBean(CoinInfoBean coininfoBean) {
        this.coininfoBean = coininfoBean;
        return this;
    }

    public CoinGuideBean getGuideBean() {
        return guideBean;
    }

    public HilltopOverburdened setGuideBean(CoinGuideBean guideBean) {
        this.guideBean = guideBean;
        return this;
    }

    public BindMobileBean getBindMobileBean() {
        return bindMobileBean;
    }

    public HilltopOverburdened setBindMobileBean(BindMobileBean bindMobileBean) {
        this.bindMobileBean = bindMobileBean;
        return this;
    }

    /**
     * The role of the last server login report; clearData leaves it.
     */
    private ServiceInfoBean serviceInfo;

    public ServiceInfoBean getServiceInfo() {
        return serviceInfo;
    }

    public HilltopOverburdened setServiceInfo(ServiceInfoBean serviceInfo) {
        this.serviceInfo = serviceInfo;
        return this;
    }

    public String getGoogleAdId() {
        return googleAdId;
    }

    public HilltopOverburdened setGoogleAdId(String googleAdId) {
        this.googleAdId = googleAdId;
        return this;
    }

    /**
     * Declared after its accessors; like them, it is not touched by clearData.
     */
    private String googleAdId;

    public boolean isServerLoginReport() {
        return isServerLoginReport;
    }

    public HilltopOverburdened setServerLoginReport(boolean ServerLoginReport) {
        isServerLoginReport = ServerLoginReport;
        return this;
    }

    /**
     * Defaults to false, and clearData leaves it unchanged.
     */
    private boolean isServerLoginReport = false;

    /**
     * oneStorePublicKey and Jks_Wq are stored exactly as given and survive clearData.
     */
    private String oneStorePublicKey;
    private String Jks_Wq;
    public String getOneStorePublicKey() {
        return oneStorePublicKey;
    }

    public HilltopOverburdened setOneStorePublicKey(String publicKey) {
        this.oneStorePublicKey = publicKey;
        return this;
    }

    public String getJks_Wq() {

        return Jks_Wq;
    }

    public HilltopOverburdened setJks_Wq(String jks_Wq) {
        this.Jks_Wq = jks_Wq;
        return this;
    }

    /**
     * Naver login client setting
     */
    private String  naverClientId;
    /**
     * The Naver values are plain strings with no validation. They stay set across clearData.
     */
    private String  naverClientName;
    private String  naverClientSecret;

    public String getNaverClientId() {
        return naverClientId;
    }

    public HilltopOverburdened setNaverClientId(String naverClientId) {
        this.naverClientId = naverClientId;
        return this;
    }

    public String getNaverClientName() {
        return naverClientName;
    }

    public HilltopOverburdened setNaverClientName(String naverClientName) {
        this.naverClientName = naverClientName;
        return this;
    }

    public String getNaverClientSecret() {
        return naverClientSecret;
    }

    public HilltopOverburdened setNaverClientSecret(String naverClientSecret) {
        this.naverClientSecret = naverClientSecret;
        return this;
    }



}
