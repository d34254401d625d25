/*
 * Turns the app's server endpoints into callback-style Java methods on top of a Retrofit proxy and
 * an OkHttp client. A caller passes arguments and a MyCallBack; the method gets a Call from
 * ServiceInterface and enqueues it wrapped in ServiceCallBack, which turns Retrofit's outcome into
 * onSuccess or onFailure. The login token kept in SpUtils under "TOKEN" is state shared by two
 * parts. AuthorInterceptor reads it on each network attempt to add a Bearer header, and
 * ServiceCallBack clears it when a BaseBean response carries business code 700. Some list and
 * search methods also log their encoded request body through priReq after enqueueing.
 */
package com.evlelor.interesting.market.model;

import android.util.Log;

import com.google.gson.Gson;
import com.evlelor.interesting.market.model.bean.AlipayInfo;
import com.evlelor.interesting.market.model.bean.BaseBean;
import com.evlelor.interesting.market.model.bean.BindPhoneBean;
import com.evlelor.interesting.market.model.bean.Cerbean;
import com.evlelor.interesting.market.model.bean.CityOtherBean;
import com.evlelor.interesting.market.model.bean.CityPinDanBean;
import com.evlelor.interesting.market.model.bean.CollectBean;
import com.evlelor.interesting.market.model.bean.CommentBean;
import com.evlelor.interesting.market.model.bean.CommentLikeBean;
import com.evlelor.interesting.market.model.bean.CreateDealBean;
import com.evlelor.interesting.market.model.bean.DarenDetailBean;
import com.evlelor.interesting.market.model.bean.DeleteMsgBean;
import com.evlelor.interesting.market.model.bean.FaxianCommentBean;
import com.evlelor.interesting.market.model.bean.FaxianCommentListBean;
import com.evlelor.interesting.market.model.bean.FeedbackBean;
import com.evlelor.interesting.market.model.bean.FindPindanBean;
import com.evlelor.interesting.market.model.bean.FocusBean;
import com.evlelor.interesting.market.model.bean.FocusListBean;
import com.evlelor.interesting.market.model.bean.GetYuyueBean;
import com.evlelor.interesting.market.model.bean.HomeBean;
import com.evlelor.interesting.market.model.bean.HotBean;
import com.evlelor.interesting.market.model.bean.MessageBean;
import com.evlelor.interesting.market.model.bean.MessageCountBean;
import com.evlelor.interesting.market.model.bean.MessageDetailBean;
import com.evlelor.interesting.market.model.bean.MinerBean;
import com.evlelor.interesting.market.model.bean.MinerPindanBean;
import com.evlelor.interesting.market.model.bean.MsgBean;
import com.evlelor.interesting.market.model.bean.MsgLoginbean;
import com.evlelor.interesting.market.model.bean.MyYhjMessageReadBean;
import com.evlelor.interesting.market.model.bean.MyYuyueBean;
import com.evlelor.interesting.market.model.bean.MypbPindanBean;
import com.evlelor.interesting.market.model.bean.MytieziBean;
import com.evlelor.interesting.market.model.bean.PayResultBean;
import com.evlelor.interesting.market.model.bean.PbPindanBean;
import com.evlelor.interesting.market.model.bean.PbZhutiBean;
import com.evlelor.interesting.market.model.bean.PbZuopinBean;
import com.evlelor.interesting.market.model.bean.PeixunBean;
import com.evlelor.interesting.market.model.bean.PersonHomeBean;
import com.evlelor.interesting.market.model.bean.PersonZuopinBean;
import com.evlelor.interesting.market.model.bean.PinDanUserBean;
import com.evlelor.interesting.market.model.bean.PinDanUserDetailBean;
import com.evlelor.interesting.market.model.bean.PindanCollectBean;
import com.evlelor.interesting.market.model.bean.PindanDetailBean;
import com.evlelor.interesting.market.model.bean.PrepareDetailBean;
import com.evlelor.interesting.market.model.bean.ProbleDetilBean;
import com.evlelor.interesting.market.model.bean.ProblemBean;
import com.evlelor.interesting.market.model.bean.PxAndCdBean;
import com.evlelor.interesting.market.model.bean.QiniuTokenBean;
import com.evlelor.interesting.market.model.bean.ReplyBean;
import com.evlelor.interesting.market.model.bean.SafeInfoBean;
import com.evlelor.interesting.market.model.bean.SearchBean;
import com.evlelor.interesting.market.model.bean.SendContactBean;
import com.evlelor.interesting.market.model.bean.ShareContentBean;
import com.evlelor.interesting.market.model.bean.ShequBean;
import com.evlelor.interesting.market.model.bean.SouzuopinBean;
import com.evlelor.interesting.market.model.bean.StyleBean;
import com.evlelor.interesting.market.model.bean.SysMsgBean;
import com.evlelor.interesting.market.model.bean.ThemeZanBean;
import com.evlelor.interesting.market.model.bean.ThirdLoginBean;
import com.evlelor.interesting.market.model.bean.TodayPeopleNumBean;
import com.evlelor.interesting.market.model.bean.TonggaoAreaBean;
import com.evlelor.interesting.market.model.bean.TonggaoDaRenBean;
import com.evlelor.interesting.market.model.bean.TopicDetailBean;
import com.evlelor.interesting.market.model.bean.TopicListBean;
import com.evlelor.interesting.market.model.bean.TuijianBean;
import com.evlelor.interesting.market.model.bean.UpInfoBean;
import com.evlelor.interesting.market.model.bean.UserInfoBean;
import com.evlelor.interesting.market.model.bean.UuidBean;
import com.evlelor.interesting.market.model.bean.VideoTuijianBean;
import com.evlelor.interesting.market.model.bean.VipPrieBean;
import com.evlelor.interesting.market.model.bean.WechatPaybackBean;
import com.evlelor.interesting.market.model.bean.WexinInfo;
import com.evlelor.interesting.market.model.bean.YuyueBean;
import com.evlelor.interesting.market.model.bean.ZuopinBean;
import com.evlelor.interesting.market.model.bean.ZuopinDetailBean;
import com.evlelor.interesting.market.model.bean.ZuopinZanBean;
import com.evlelor.interesting.market.util.SpUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one OkHttp client and one Retrofit proxy per instance. Its request methods return void at
 * once and hand their outcome to the supplied MyCallBack later, so callers must never expect a
 * value from the call itself.
 */
public class ServiceClient {
    /**
     * Set on the first getInstance call and kept for the life of the process; nothing in this
     * class resets it.
     */
    private static ServiceClient serviceClient;
    /**
     * Retrofit-generated implementation of ServiceInterface, built in the constructor. The request
     * methods call straight through it, so it has to exist before any of them runs, and the
     * constructor ensures that.
     */
    private ServiceInterface mServiceInterface;
    /**
     * Cached client; getOkHttpClient builds it only while this is null, so an instance keeps the
     * one client it made first.
     */
    private OkHttpClient okHttpClient = null;

    /**
     * Message passed to MyCallBack.onFailure when a response arrives but ServiceCallBack rejects
     * it, such as a non-200 status or a body that is not a BaseBean.
     */
    private String errorMsg;

    /**
     * The field is still null when the constructor runs, so the client and proxy are built here.
     * The Gson converter parses each response body into the bean type named by that Call, and
     * relative endpoint paths resolve against AppNet.BASE_URL.
     */
    public ServiceClient() {
        if (okHttpClient == null) {
            okHttpClient = getOkHttpClient();
            mServiceInterface = new Retrofit.Builder()
                    .baseUrl(AppNet.BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ServiceInterface.class);
        }
    }

    /**
     * The method is synchronized so that two threads asking at the same moment cannot each
     * construct an instance. Creating objects with the public constructor bypasses this and gives
     * a second client and proxy with their own connection pools.
     */
    public static synchronized ServiceClient getInstance() {
        if (serviceClient == null) {
            serviceClient = new ServiceClient();
        }
        return serviceClient;
    }

    /**
     * Returns the cached client and builds it on the first call. The constructor is that first
     * call, so later callers get the same client object that Retrofit uses.
     */
    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // At Level.NONE the logging interceptor records nothing; changing the level here is
            // the one switch for HTTP traffic logging.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);
            // AuthorInterceptor is a network interceptor, so it runs on every network attempt,
            // including redirects and retries. It runs after the application-level logging
            // interceptor, which therefore never sees the Authorization header. Each timeout is
            // 8000 milliseconds, and each one applies to its own phase.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .addNetworkInterceptor(new AuthorInterceptor())
                    .connectTimeout(8000, TimeUnit.MILLISECONDS)
                    .writeTimeout(8000, TimeUnit.MILLISECONDS)
                    .readTimeout(8000, TimeUnit.MILLISECONDS)
                    .build();

            // Caching the client here makes later calls return it instead of building another.
            okHttpClient = httpClient;
        }
        return okHttpClient;
    }

    //有登录令牌时添加Authorization请求头
    class AuthorInterceptor implements Interceptor {
        /**
         * Copies the outgoing request and sets only its Authorization header from the stored
         * token, then passes it down the chain.
         */
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            // The token is read fresh on every network attempt rather than once at startup. A
            // login that stores a token, or the 700 handling that clears it, therefore affects the
            // very next request without rebuilding the client.
            String tocken = SpUtils.getString("TOKEN", "");
            Request request = chain.request();
            // newBuilder copies the URL, headers and tag; re-setting the same method and body
            // leaves the request unchanged apart from the header step below.
            Request.Builder builder = request.newBuilder().method(request.method(), request.body());
            // An empty token means logged out, so any Authorization header already on the request
            // is stripped and the server sees an anonymous call.
            if (tocken.equals("")) {
                builder.removeHeader("Authorization");
            } else {
                // For a stored token "abc123" the request carries "Authorization: Bearer abc123".
                builder.addHeader("Authorization", "Bearer " + tocken);
            }
            // The rebuilt request continues to the network; the response then returns through the
            // logging interceptor to Retrofit and on to ServiceCallBack.
            return chain.proceed(builder.build());
        }
    }

    /**
     * Sends the interface's miner request with an empty string as its only argument. The parsed
     * MinerBean, or an error message, arrives later through myCallBack.
     */
    public void miner(final MyCallBack<MinerBean> myCallBack) {
        Call<MinerBean> miner = mServiceInterface.miner("");
        miner.enqueue(new ServiceCallBack<MinerBean>(myCallBack));
    }

    /**
     * Same shape as miner: an empty-string argument, with the count delivered as a
     * MessageCountBean.
     */
    public void messaeCount(final MyCallBack<MessageCountBean> myCallBack) {
        Call<MessageCountBean> miner = mServiceInterface.messaeCount("");
        miner.enqueue(new ServiceCallBack<MessageCountBean>(myCallBack));
    }

    //预约未读数量
    public void yuyueCount(final MyCallBack<MessageCountBean> myCallBack) {
        // Reuses MessageCountBean, so a caller can read this count the same way it reads the
        // result of messaeCount.
        Call<MessageCountBean> miner = mServiceInterface.yuyueCount("");
        miner.enqueue(new ServiceCallBack<MessageCountBean>(myCallBack));
    }

    //需求未读数量
    public void suiPainCount(int page,int pageSize,final MyCallBack<MessageCountBean> myCallBack) {
        // Unlike the other count methods this one is paged; page and pageSize go to the interface
        // unchanged, with no check on their range.
        Call<MessageCountBean> miner = mServiceInterface.suiPainCount(page,pageSize);
        miner.enqueue(new ServiceCallBack<MessageCountBean>(myCallBack));
    }

    //拼单未读数量
    public void pindanCount(final MyCallBack<MessageCountBean> myCallBack) {
        // Empty-string argument again; the count comes back as a MessageCountBean.
        Call<MessageCountBean> miner = mServiceInterface.pindanCount("");
        miner.enqueue(new ServiceCallBack<MessageCountBean>(myCallBack));
    }

    //优惠券未读数量
    public void myYhjCount(final MyCallBack<MyYhjMessageReadBean> myCallBack) {
        // This count uses its own bean type, MyYhjMessageReadBean, rather than MessageCountBean,
        // so its fields must be read from that class.
        Call<MyYhjMessageReadBean> miner = mServiceInterface.myYhjCount("");
        miner.enqueue(new ServiceCallBack<MyYhjMessageReadBean>(myCallBack));
    }

    //我发布的帖子未读数量
    public void myFaBuTgCount(final MyCallBack<MessageCountBean> myCallBack) {
        // Delegates to the interface's myFBTGCount; the public name differs from the interface
        // name.
        Call<MessageCountBean> miner = mServiceInterface.myFBTGCount("");
        miner.enqueue(new ServiceCallBack<MessageCountBean>(myCallBack));
    }

    //获取uuid
    public void uuid(String trim, final MyCallBack<UuidBean> myCallBack) {
        // Forwards its string argument unchanged; any trimming has to happen before this call.
        Call<UuidBean> uuidBeanCall = mServiceInterface.uuid(trim);
        uuidBeanCall.enqueue(new ServiceCallBack<UuidBean>(myCallBack));
    }

    //获取验证码
    public void getCode(String phoneNum, String res_str, final MyCallBack<MsgBean> myCallBack) {
        // The interface receives res_str first and phoneNum second, the reverse of this method's
        // parameter order. Keep that in mind when changing either signature.
        Call<MsgBean> phone = mServiceInterface.getCode(res_str, phoneNum);
        phone.enqueue(new ServiceCallBack<MsgBean>(myCallBack));
    }

    //短信登录
    public void msgLogin(String phoneNum, String msgCode, String uuid, final MyCallBack<MsgLoginbean> myCallBack) {
        // This method stores no token itself. The Authorization header only appears once something
        // writes the "TOKEN" preference that AuthorInterceptor reads.
        Call<MsgLoginbean> msgLogin = mServiceInterface.msgLogin(phoneNum, msgCode, uuid);
        msgLogin.enqueue(new ServiceCallBack<MsgLoginbean>(myCallBack));
    }

    //获取七牛token
    public void qiniuToken(final MyCallBack<QiniuTokenBean> myCallBack) {
        // The diamond operator infers QiniuTokenBean from the Call type, so the callback's result
        // type matches the declared response bean.
        Call<QiniuTokenBean> qiniuTokenBeanCall = mServiceInterface.qiniuToken("");
        qiniuTokenBeanCall.enqueue(new ServiceCallBack<>(myCallBack));
    }

    //发布主题
    public void pbZhuti(String title, String topicCate, String cover,
                        List<String> images, String content, int status,
                        String name, String tel, final MyCallBack<PbZhutiBean> myCallBack) {
        // The image list and the status int go through exactly as given; an empty list is sent as
        // such, with no branch like the one in pbPindan.
        Call<PbZhutiBean> pbZhutiBeanCall = mServiceInterface.pbZhuti(title, topicCate, cover, images, content, status, name, tel);
        pbZhutiBeanCall.enqueue(new ServiceCallBack<>(myCallBack));
    }

    //推荐
    public void tuijian(long userId, int page, int pageSize, final MyCallBack<TuijianBean> myCallBack) {
        // Paged feed: userId, page and pageSize are forwarded positionally in that order.
        Call<TuijianBean> tuijianBeanCall = mServiceInterface.tuijian(userId, page, pageSize);
        tuijianBeanCall.enqueue(new ServiceCallBack<TuijianBean>(myCallBack));
    }

    //同城达人
    public void tonggaoArea(String area, long userId, int page, int pageSize, final MyCallBack<TonggaoAreaBean> myCallBack) {
        // Calls the interface's darenArea and passes area first, then the paging triple.
        Call<TonggaoAreaBean> tonggaoBeanCall = mServiceInterface.darenArea(area, userId, page, pageSize);
        tonggaoBeanCall.enqueue(new ServiceCallBack<TonggaoAreaBean>(myCallBack));
    }

    //tonggao新
    public void tonggaoAreaNew(String area, long userId, int page, int pageSize, final MyCallBack<TonggaoDaRenBean> myCallBack) {
        // Same arguments as tonggaoArea but a different endpoint method, darenAreaNew, whose
        // result parses into TonggaoDaRenBean instead.
        Call<TonggaoDaRenBean> tonggaoBeanCall = mServiceInterface.darenAreaNew(area, userId, page, pageSize);
        tonggaoBeanCall.enqueue(new ServiceCallBack<TonggaoDaRenBean>(myCallBack));
    }

    //获取今天阅览的人数
    public void getPeopleNumToday(final MyCallBack<TodayPeopleNumBean> myCallBack) {
        // Takes no input from the caller; the interface method gets an empty string.
        Call<TodayPeopleNumBean> tonggaoBeanCall = mServiceInterface.getTodayPeopleNum("");
        tonggaoBeanCall.enqueue(new ServiceCallBack<TodayPeopleNumBean>(myCallBack));
    }

    //    达人详情
    public void darenDetail(String id, final MyCallBack<DarenDetailBean> myCallBack) {
        // The detail is looked up by the string id alone; no user or paging values are sent.
        Call<DarenDetailBean> darenDetailBeanCall = mServiceInterface.darenDetail(id);
        darenDetailBeanCall.enqueue(new ServiceCallBack<>(myCallBack));
    }

    //评论
    public void comment(String content, String postId, final MyCallBack<CommentBean> myCallBack) {
        // Content goes before postId, matching the interface's parameter order.
        Call<CommentBean> commentBeanCall = mServiceInterface.comment(content, postId);
        commentBeanCall.enqueue(new ServiceCallBack<>(myCallBack));
    }

    //帖子点赞收藏
    public void themeZan(String token, String id, final MyCallBack<ThemeZanBean> myCallBack) {
        // The token is passed as an explicit argument, separate from the Authorization header the
        // interceptor adds.
        Call<ThemeZanBean> themeZanBeanCall = mServiceInterface.themeZan(token, id);
        themeZanBeanCall.enqueue(new ServiceCallBack<>(myCallBack));
    }

    public void focus(String id, final MyCallBack<FocusBean> myCallBack) {
        // Forwards the target id only; the response is parsed into FocusBean.
        Call<FocusBean> focusBeanCall = mServiceInterface.focus(id);
        focusBeanCall.enqueue(new ServiceCallBack<>(myCallBack));
    }

    //回复
    public void reply(String parentId, String content, final MyCallBack<ReplyBean> myCallBack) {
        // parentId comes first here, unlike comment, where content leads.
        Call<ReplyBean> replyBeanCall = mServiceInterface.reply(parentId, content);
        replyBeanCall.enqueue(new ServiceCallBack<>(myCallBack));
    }

    //评论点赞
    public void commentLike(String id, final MyCallBack<CommentLikeBean> myCallBack) {
        // Sends only the comment id; the result arrives as a CommentLikeBean.
        Call<CommentLikeBean> commentLikeBeanCall = mServiceInterface.commentLike(id);
        commentLikeBeanCall.enqueue(new ServiceCallBack<>(myCallBack));
    }

    public void style(final MyCallBack<StyleBean> myCallBack) {
        // Style options are fetched with an empty-string argument and returned as StyleBean.
        Call<StyleBean> styleBeanCall = mServiceInterface.style("");
        styleBeanCall.enqueue(new ServiceCallBack<>(myCallBack));
    }

    public void cityOther(String cityName, final MyCallBack<CityOtherBean> myCallBack) {
        // The city name passes through unchanged; nothing is normalised here.
        Call<CityOtherBean> styleBeanCall = mServiceInterface.cityOther(cityName);
        styleBeanCall.enqueue(new ServiceCallBack<>(myCallBack));
    }

    public void cityPinDan(final MyCallBack<CityPinDanBean> myCallBack) {
        // No caller input; an empty string is sent and the reply arrives as a CityPinDanBean.
        Call<CityPinDanBean> styleBeanCall = mServiceInterface.cityPinDan("");
        styleBeanCall.enqueue(new ServiceCallBack<>(myCallBack));
    }

    public void cityShequ(String area, final MyCallBack<CityOtherBean> myCallBack) {
        // Shares CityOtherBean with cityOther but calls the cityShequ endpoint with an area
        // string.
        Call<CityOtherBean> styleBeanCall = mServiceInterface.cityShequ(area);
        styleBeanCall.enqueue(new ServiceCallBack<>(myCallBack));
    }

    //认证
    public void cer(String avatar,
                    String qualificationsImages,
                    int identity,
                    String realName,
                    String idNo,
                    String province,
                    String city,
                    String district,
                    List<String> workImages,
                    String qq,
                    String weixin,
                    String tel,
                    String mobile,
                    String address,
                    String companyName,
                    String companyAddress,
                    int cardtype,
                    final MyCallBack<Cerbean> myCallBack) {
        // Forwards all 17 values positionally in declared order. Any reordering here must match
        // ServiceInterface.cer exactly, since values of the same Java type would otherwise land in
        // the wrong field without a compile error.
        Call<Cerbean> cer = mServiceInterface.cer(
                avatar,
                qualificationsImages,
                identity,
                realName,
                idNo,
                province,
                city,
                district,
                workImages,
                qq,
                weixin,
                tel,
                mobile,
                address,
                companyName,
                companyAddress, cardtype);
        cer.enqueue(new ServiceCallBack<Cerbean>(myCallBack));
    }

    //化妆师上门真人认证
    public void cerDresser(
            String avatar,
            String qualificationsImages,
            int identity,
            String realName,
            String idNo,
            String province,
            String city,
            String district,
            List<String> workImages,
            String wechat,
            String makeupMode,
            String serverDistrict,
            final MyCallBack<Cerbean> myCallBack) {
        // Same leading nine values as cer, then wechat, makeupMode and serverDistrict in place of
        // cer's contact and company fields.
        Call<Cerbean> cer = mServiceInterface.cerDresser(
                avatar,
                qualificationsImages,
                identity,
                realName,
                idNo,
                province,
                city,
                district,
                workImages,
                wechat, makeupMode, serverDistrict);
        cer.enqueue(new ServiceCallBack<Cerbean>(myCallBack));
    }

    //化妆师店铺认证
    public void cerDresser_0(
            String avatar,
            String qualificationsImages,
            int identity,
            String realName,
            String idNo,
            String province,
            String city,
            String district,
            String workImages,
            String wechat,
            String serviceprice,
            String shopName,
            final MyCallBack<Cerbean> myCallBack) {
        // Unlike cerDresser, workImages is a single String here rather than a List, so callers
        // must join images before calling.
        Call<Cerbean> cer = mServiceInterface.cerDresser_0(
                avatar,
                qualificationsImages,
                identity,
                realName,
                idNo,
                province,
                city,
                district,
                workImages,
                wechat, serviceprice, shopName);
        cer.enqueue(new ServiceCallBack<Cerbean>(myCallBack));
    }

    //摄影摄像视频认证
    public void cerVideo(
            String qualificationsImages,
            String identity,
            String shopname,
            String applyCover,
            String cerImages,
            String idcard,
            String wechat,
            String videoPrice,
            String videoStyle,
            final MyCallBack<Cerbean> myCallBack) {
        // identity is a String in this request, while cer and cerDresser take an int.
        Call<Cerbean> cer = mServiceInterface.cerVideo(
                qualificationsImages,
                identity,
                shopname,
                applyCover, cerImages, idcard, wechat, videoPrice, videoStyle);
        cer.enqueue(new ServiceCallBack<Cerbean>(myCallBack));
    }

    //商家认证
    public void cerMerchant(
            String identity,
            String shopName,
            String wechat,
            String contactMobile,
            String images,
            String shopHours,
            String shopAddress,
            String serviceprice,
            final MyCallBack<Cerbean> myCallBack) {
        // Eight string fields are forwarded in order; images is one String, not a list.
        Call<Cerbean> cer = mServiceInterface.cerMerchant(
                identity,
                shopName,
                wechat,
                contactMobile,
                images, shopHours, shopAddress, serviceprice);
        cer.enqueue(new ServiceCallBack<Cerbean>(myCallBack));
    }


    //机构认证
    public void jigouCer(
            String identity,
            String realName,
            String wechat,
            String mobile,
            String agency,
            String idNumber,
            String agencyNo,
            String shopCover,
            String shopName,
            String applyCover,
            String cerImages,
            String province,
            String city,
            final MyCallBack<Cerbean> myCallBack) {
        // Thirteen strings are forwarded positionally; province and city come last.
        Call<Cerbean> cer = mServiceInterface.jigouCer(
                identity,
                realName,
                wechat,
                mobile,
                agency, idNumber, agencyNo, shopCover, shopName, applyCover, cerImages, province, city);
        cer.enqueue(new ServiceCallBack<Cerbean>(myCallBack));
    }


    //摄影认证
    public void cerSheYingJD(
            String identity,
            String shopName,
            String realName,
            String wechat,
            String idcard,
            String shopPhone,
            String district,
            String city,
            String skuRole,
            String cerImages,
            String applyCover,
            String qualificationsImages,
            final MyCallBack<Cerbean> myCallBack) {
        // Twelve strings are forwarded in declared order; qualificationsImages is last here but
        // second in cer.
        Call<Cerbean> cer = mServiceInterface.cerSheYingJD(
                identity,
                shopName,
                realName,
                wechat,
                idcard, shopPhone, district, city, skuRole, cerImages, applyCover, qualificationsImages);
        cer.enqueue(new ServiceCallBack<Cerbean>(myCallBack));
    }

    //举报
    public void jubao(
            String type,
            String content,
            String reportMobile,
            String postId,
            final MyCallBack<BaseBean> myCallBack) {
        // The result uses the plain BaseBean type, so only the fields shared by all beans are
        // available to the callback.
        Call<BaseBean> cer = mServiceInterface.jubao(
                type,
                content,
                reportMobile,
                postId);
        cer.enqueue(new ServiceCallBack<BaseBean>(myCallBack));
    }

    //上传封面
    public void uploadCover(
            String apply_cover,
            String type,
            final MyCallBack<Cerbean> myCallBack) {
        // Only the cover value and a type string are sent; the reply is parsed as a Cerbean like
        // the certification calls.
        Call<Cerbean> cer = mServiceInterface.uploadCover(
                apply_cover,
                type);
        cer.enqueue(new ServiceCallBack<Cerbean>(myCallBack));
    }

    //关注粉丝
    public void focusAndFas(String token, final MyCallBack<FocusListBean> myCallBack) {
        // Calls the interface's focusList with a caller-supplied token rather than paging values.
        Call<FocusListBean> focusListBeanCall = mServiceInterface.focusList(token);
        focusListBeanCall.enqueue(new ServiceCallBack<FocusListBean>(myCallBack));
    }

    //我预约的
    public void myYuyue(long userId, int page, int pageSize, final MyCallBack<MyYuyueBean> myCallBack) {
        // Paged list; userId, page and pageSize go through unchanged.
        Call<MyYuyueBean> myYuyueBeanCall = mServiceInterface.myYuyue(userId,page,pageSize);
        myYuyueBeanCall.enqueue(new ServiceCallBack<MyYuyueBean>(myCallBack));
    }

    //我的预约
    public void getYuyue(long userId, int page, int pageSize, final MyCallBack<GetYuyueBean> myCallBack) {
        // Same paging arguments as myYuyue but a different endpoint and bean, GetYuyueBean.
        Call<GetYuyueBean> getYuyueBeanCall = mServiceInterface.getYuyue(userId,page,pageSize);
        getYuyueBeanCall.enqueue(new ServiceCallBack<GetYuyueBean>(myCallBack));
    }

    //我的订单
    public void message(long userId, int page, int pageSize, final MyCallBack<MessageBean> myCallBack) {
        // Paged request whose result is a MessageBean.
        Call<MessageBean> messageBeanCall = mServiceInterface.message(userId,page,pageSize);
        messageBeanCall.enqueue(new ServiceCallBack<MessageBean>(myCallBack));
    }

    //订单详情
    public void messageDetail(String id,String params, final MyCallBack<MessageDetailBean> myCallBack) {
        // The id and the extra params string are forwarded together; an empty params string is
        // sent as is.
        Call<MessageDetailBean> messageDetailBeanCall = mServiceInterface.messageDetail(id,params);
        messageDetailBeanCall.enqueue(new ServiceCallBack<MessageDetailBean>(myCallBack));
    }

    //获取用户信息
    public void userInfo(final MyCallBack<UserInfoBean> myCallBack) {
        // Takes no input; the current user follows from the Authorization header the interceptor
        // attaches.
        Call<UserInfoBean> UserInfoBeanCall = mServiceInterface.userInfo("");
        UserInfoBeanCall.enqueue(new ServiceCallBack<UserInfoBean>(myCallBack));
    }

    //修改用户信息
    public void upInfo(String areaCode, String name, String nickName, int sex, String city
            , String district, String mobile, String qq, int birthDay, int birthYear, String avatar, final MyCallBack<UpInfoBean> myCallBack) {
        // Eleven values are forwarded; birthDay and birthYear are ints, so the caller converts
        // date parts first.
        Call<UpInfoBean> UpInfoBeanCall = mServiceInterface.upInfo(areaCode, name, nickName, sex, city
                , district, mobile, qq, birthDay, birthYear, avatar);
        UpInfoBeanCall.enqueue(new ServiceCallBack<UpInfoBean>(myCallBack));
    }

    //预约详情
    public void prepareDetail(String id, final MyCallBack<PrepareDetailBean> myCallBack) {
        // Looks the item up by string id alone.
        Call<PrepareDetailBean> prepareDetailBeanCall = mServiceInterface.prepareDetail(id);
        prepareDetailBeanCall.enqueue(new ServiceCallBack<PrepareDetailBean>(myCallBack));
    }

    //删除消息
    public void deleteMsg(String id, final MyCallBack<DeleteMsgBean> myCallBack) {
        // Calls the interface method named deletMsg; the spelling differs from this method's name.
        Call<DeleteMsgBean> deleteMsgBeanCall = mServiceInterface.deletMsg(id);
        deleteMsgBeanCall.enqueue(new ServiceCallBack<DeleteMsgBean>(myCallBack));
    }

    //系统信息
    public void sysMsg(long userId, int page, int pageSize, final MyCallBack<SysMsgBean> myCallBack) {
        // Paged request returning a SysMsgBean.
        Call<SysMsgBean> sysMsgBeanCall = mServiceInterface.sysMsg(userId,page,pageSize);
        sysMsgBeanCall.enqueue(new ServiceCallBack<SysMsgBean>(myCallBack));
    }

    //拼单里面的用户头像
    public void pindanUser(String id, final MyCallBack<PinDanUserBean> myCallBack) {
        // Single id argument; the result is a PinDanUserBean.
        Call<PinDanUserBean> pinDanUserBeanCall = mServiceInterface.pindanUser(id);
        pinDanUserBeanCall.enqueue(new ServiceCallBack<PinDanUserBean>(myCallBack));
    }

    //拼单详情
    public void pindanUserDetail(String id, String params, final MyCallBack<PinDanUserDetailBean> myCallBack) {
        // Like messageDetail, it sends an id plus an extra params string.
        Call<PinDanUserDetailBean> pinDanUserDetailBeanCall = mServiceInterface.pindanUserDetail(id, params);
        pinDanUserDetailBeanCall.enqueue(new ServiceCallBack<PinDanUserDetailBean>(myCallBack));
    }

    //问题列表
    public void problemList(long userId, int page, int pageSize, final MyCallBack<ProblemBean> myCallBack) {
        // Paged list; the three values are forwarded positionally.
        Call<ProblemBean> problemBeanCall = mServiceInterface.problemList(userId,page,pageSize);
        problemBeanCall.enqueue(new ServiceCallBack<ProblemBean>(myCallBack));
    }

    //问题详情
    public void problemDetail(String id, final MyCallBack<ProbleDetilBean> myCallBack) {
        // Calls probleDetail on the interface, and the result type is ProbleDetilBean.
        Call<ProbleDetilBean> probleDetilBeanCall = mServiceInterface.probleDetail(id);
        probleDetilBeanCall.enqueue(new ServiceCallBack<ProbleDetilBean>(myCallBack));
    }

    //发布作品
    public void pbZuopin(String images,
                         String salePrice,
                         List<String> style,
                         String longDistrict,
                         String province,
                         String shortDistrict,
                         String city,
                         String allSale,
                         List<String> tags,
                         String title,
                         String tel,
                         List<String> skuList,
                         String description,
                         final MyCallBack<PbZuopinBean> myCallBack) {
        // Thirteen values are forwarded in declared order; style, tags and skuList are lists, the
        // rest are strings.
        Call<PbZuopinBean> pbZuopinBeanCall = mServiceInterface.pbZuopin(
                images,
                salePrice,
                style,
                longDistrict,
                province,
                shortDistrict,
                city,
                allSale,
                tags,
                title, tel, skuList, description);
        pbZuopinBeanCall.enqueue(new ServiceCallBack<PbZuopinBean>(myCallBack));
    }

    //发布拼单
    public void pbPindan(String contentPic,
                         String content,
                         List<String> limitTags,
                         String title,
                         String province,
                         String city,
                         String district,
                         String duration,
                         String joinCount,
                         String deposit,
                         String price,
                         List<String> customTags,
                         final MyCallBack<PbPindanBean> myCallBack) {
        // A null or empty customTags list goes through pbPindan_1, which sends an empty string in
        // the tag position. Any other list goes through pbPindan_0. For example, customTags = []
        // picks pbPindan_1, while ["a"] picks pbPindan_0.
        if (customTags == null || customTags.size() == 0) {
            pbPindan_1(contentPic,
                    content,
                    limitTags,
                    title,
                    province,
                    city,
                    district,
                    duration,
                    joinCount,
                    deposit,
                    price, "", myCallBack);
        } else {
            // Reached only with a non-empty customTags list, which pbPindan_0 sends as a list.
            pbPindan_0(contentPic,
                    content,
                    limitTags,
                    title,
                    province,
                    city,
                    district,
                    duration,
                    joinCount,
                    deposit,
                    price, customTags, myCallBack);
        }

    }

    /**
     * Used only from pbPindan when customTags has at least one element.
     */
    private void pbPindan_0(String contentPic,
                            String content,
                            List<String> limitTags,
                            String title,
                            String province,
                            String city,
                            String district,
                            String duration,
                            String joinCount,
                            String deposit,
                            String price,
                            List<String> customTags,
                            final MyCallBack<PbPindanBean> myCallBack) {
        // Calls the interface's pbPindan, whose last parameter takes the tag list.
        Call<PbPindanBean> pbPindanBeanCall = mServiceInterface.pbPindan(
                contentPic,
                content,
                limitTags,
                title,
                province,
                city,
                district,
                duration,
                joinCount,
                deposit,
                price,
                customTags
        );
        pbPindanBeanCall.enqueue(new ServiceCallBack<PbPindanBean>(myCallBack));
    }

    //无自定义标签时以空字符串提交
    private void pbPindan_1(String contentPic,
                            String content,
                            List<String> limitTags,
                            String title,
                            String province,
                            String city,
                            String district,
                            String duration,
                            String joinCount,
                            String deposit,
                            String price,
                            String customTag,final MyCallBack<PbPindanBean> myCallBack) {
        // Calls a separate interface method, pbPindan_1, whose last argument here is the literal
        // empty string.
        Call<PbPindanBean> pbPindanBeanCall = mServiceInterface.pbPindan_1(
                contentPic,
                content,
                limitTags,
                title,
                province,
                city,
                district,
                duration,
                joinCount,
                deposit,
                price,""
        );
        pbPindanBeanCall.enqueue(new ServiceCallBack<PbPindanBean>(myCallBack));
    }

    //意见反馈
    public void feedback(String content, List<String> pictures, String mobile, final MyCallBack<FeedbackBean> myCallBack) {
        // Content, picture list and mobile are forwarded in that order.
        Call<FeedbackBean> feedbackBeanCall = mServiceInterface.feedback(
                content,
                pictures,
                mobile
        );
        feedbackBeanCall.enqueue(new ServiceCallBack<FeedbackBean>(myCallBack));
    }

    //我发布的拼单
    public void myPubpindan(long userId, int page, int pageSize, final MyCallBack<MypbPindanBean> myCallBack) {
        // Calls the interface's mypbPindan with the paging triple.
        Call<MypbPindanBean> myPubpindanCall = mServiceInterface.mypbPindan(
                userId,page,pageSize);
        myPubpindanCall.enqueue(new ServiceCallBack<MypbPindanBean>(myCallBack));
    }

    //安全中心
    public void safeInfo(final MyCallBack<SafeInfoBean> myCallBack) {
        // No caller input; an empty string is sent and the reply arrives as a SafeInfoBean.
        Call<SafeInfoBean> safeInfoBeanCall = mServiceInterface.safeInfo("");
        safeInfoBeanCall.enqueue(new ServiceCallBack<SafeInfoBean>(myCallBack));
    }

    //作品
    public void zuopin(long userId, int page, int pageSize, int type_num, final MyCallBack<ZuopinBean> myCallBack) {
        // type_num is forwarded after the paging values.
        Call<ZuopinBean> zuopinBeanCall = mServiceInterface.zuopin(userId,page,pageSize,type_num);
        zuopinBeanCall.enqueue(new ServiceCallBack<ZuopinBean>(myCallBack));
        // Logs the same call's request body after enqueueing. It only reads the request already
        // built for this call and does not send it again.
        priReq(zuopinBeanCall);
    }

    //删除作品
    public void delProduction(String id, final MyCallBack<CommentBean> myCallBack) {
        // Deletion by id; the reply reuses CommentBean.
        Call<CommentBean> zuopinBeanCall = mServiceInterface.delProduction(id);
        zuopinBeanCall.enqueue(new ServiceCallBack<CommentBean>(myCallBack));
        // Logs the deletion request body in the same way as zuopin.
        priReq(zuopinBeanCall);
    }

    //搜作品
    public void souzuopin(long userId, int page, int pageSize, String shortDistrict, String city, String longDistrict, List<String> sort, List<String> keyword,
                          int type, int isVideo, final MyCallBack<SouzuopinBean> myCallBack) {
        // Ten values are forwarded positionally; sort and keyword are lists, while type and
        // isVideo are ints.
        Call<SouzuopinBean> souzuopinBeanCall = mServiceInterface.souzuopin(userId,page,pageSize,shortDistrict,city,longDistrict,sort,keyword,type,isVideo);
        souzuopinBeanCall.enqueue(new ServiceCallBack<SouzuopinBean>(myCallBack));
        priReq(souzuopinBeanCall);
    }

    /**
     * Same leading eight values as souzuopin, without the type and isVideo filters.
     */
    public void souzuopin_new(long userId, int page, int pageSize, String shortDistrict, String city, String longDistrict, List<String> sort,
                          List<String> keyword, final MyCallBack<SouzuopinBean> myCallBack) {
        Call<SouzuopinBean> souzuopinBeanCall = mServiceInterface.souzuopin_new(userId,page,pageSize,shortDistrict,city,longDistrict,sort,keyword);
        souzuopinBeanCall.enqueue(new ServiceCallBack<SouzuopinBean>(myCallBack));
        priReq(souzuopinBeanCall);
    }

    public void souzuopin_model(long userId, int page, int pageSize, String shortDistrict, String city, String longDistrict, List<String> sort, List<String> keyword,
                                  String type, String minPrice, String maxPrice, String isVideo, final MyCallBack<SouzuopinBean> myCallBack) {
        // Like souzuopin, but type, minPrice, maxPrice and isVideo are strings, so an empty string
        // can stand for an unset filter.
        Call<SouzuopinBean> souzuopinBeanCall = mServiceInterface.souzuopin_model(userId,page,pageSize,shortDistrict,city,longDistrict,sort,keyword,type,minPrice,maxPrice,isVideo);
        souzuopinBeanCall.enqueue(new ServiceCallBack<SouzuopinBean>(myCallBack));
        priReq(souzuopinBeanCall);
    }

    //作品详情
    public void zuopinDetail(String id, final MyCallBack<ZuopinDetailBean> myCallBack) {
        // Looks the item up by string id alone.
        Call<ZuopinDetailBean> zuopinDetailBeanCall = mServiceInterface.zuopinDetail(id);
        zuopinDetailBeanCall.enqueue(new ServiceCallBack<ZuopinDetailBean>(myCallBack));
    }

    //作品点赞和收藏
    public void zuopinZanAndCollect(String type, String id, final MyCallBack<ZuopinZanBean> myCallBack) {
        // Calls the interface's zuopinZan; type comes first and selects the action.
        Call<ZuopinZanBean> zuopinZanBeanCall = mServiceInterface.zuopinZan(type, id);
        zuopinZanBeanCall.enqueue(new ServiceCallBack<ZuopinZanBean>(myCallBack));
    }

    //预约
    public void yuyue(String token, String date, String time, List<String> images, final MyCallBack<YuyueBean> myCallBack) {
        // Token, date, time and the image list are forwarded in that order.
        Call<YuyueBean> yuyueBeanCall = mServiceInterface.yuyue(
                token,
                date,
                time,
                images
        );
        yuyueBeanCall.enqueue(new ServiceCallBack<YuyueBean>(myCallBack));
    }

    //参与拼单
    public void pindan(int status, String token, final MyCallBack<YuyueBean> myCallBack) {
        // The int status comes before the token; the result reuses YuyueBean.
        Call<YuyueBean> yuyueBeanCall = mServiceInterface.pindan(
                status,
                token
        );
        yuyueBeanCall.enqueue(new ServiceCallBack<YuyueBean>(myCallBack));
    }

    //话题列表
    public void topicList(final MyCallBack<TopicListBean> myCallBack) {
        // No caller input; the interface method gets an empty string.
        Call<TopicListBean> topicListBeanCall = mServiceInterface.topicList("");
        topicListBeanCall.enqueue(new ServiceCallBack<TopicListBean>(myCallBack));
    }

    //话题详情
    public void topicDetailBean(long userId,int page,int pageSize,String topicCate, final MyCallBack<TopicDetailBean> myCallBack) {
        // The topic category comes after the paging triple.
        Call<TopicDetailBean> topicDetailBeanCall = mServiceInterface.topicDetail(userId,
                page,pageSize,
                topicCate);
        topicDetailBeanCall.enqueue(new ServiceCallBack<TopicDetailBean>(myCallBack));
    }

    //首页
    public void home(final MyCallBack<HomeBean> myCallBack) {
        // No caller input; the result arrives as a HomeBean.
        Call<HomeBean> brandBeanCall = mServiceInterface.home("");
        brandBeanCall.enqueue(new ServiceCallBack<HomeBean>(myCallBack));
    }

    //第三方登录
    public void thirdLogin(String areaCode,String accessToken,
                           String name,String avatar,String identity, final MyCallBack<ThirdLoginBean> myCallBack) {
        // Calls the interface method spelled thridLogin, passing the five values in declared
        // order.
        Call<ThirdLoginBean> brandBeanCall = mServiceInterface.thridLogin(areaCode,accessToken,
                name,avatar,identity);
        brandBeanCall.enqueue(new ServiceCallBack<ThirdLoginBean>(myCallBack));
    }

    //绑定手机号
    public void bindPhone(String uuid,
                          String userId,
                          String mobile,
                          String nickName,
                          String accessToken,
                          String avatar,
                          String identity,
                          final MyCallBack<BindPhoneBean> myCallBack) {
        // Seven strings are forwarded in order; userId is a String here, unlike the long used by
        // the paged calls.
        Call<BindPhoneBean> brandBeanCall = mServiceInterface.bindPhone( uuid,
                 userId,
                 mobile,
                 nickName,
               accessToken,
                 avatar,
                 identity);
        brandBeanCall.enqueue(new ServiceCallBack<BindPhoneBean>(myCallBack));
    }

    //搜索拼单
    public void findPindan(long userId,int page,int pageSize,String keyword, String shortDistrict, String city, String longDistrict, final MyCallBack<FindPindanBean> myCallBack) {
        // Calls searchPindan; keyword comes before the three district and city values.
        Call<FindPindanBean> findPindanBeanCall = mServiceInterface.searchPindan(userId,page,pageSize,
                keyword, shortDistrict, city,longDistrict);
        findPindanBeanCall.enqueue(new ServiceCallBack<FindPindanBean>(myCallBack));
        // Logs the search request body after enqueueing, as the product searches do.
        priReq(findPindanBeanCall);
    }

    //拼单详情
    public void pindanDetail(String token, final MyCallBack<PindanDetailBean> myCallBack) {
        // Fetches the detail by a single token value.
        Call<PindanDetailBean> pindanDetailBeanCall = mServiceInterface.pindanDetail(token);
        pindanDetailBeanCall.enqueue(new ServiceCallBack<PindanDetailBean>(myCallBack));
    }

    //删除话题
    public void deleteTopic(String id, final MyCallBack<DeleteMsgBean> myCallBack) {
        // Calls the interface's delTopic; the reply reuses DeleteMsgBean.
        Call<DeleteMsgBean> pindanDetailBeanCall = mServiceInterface.delTopic(id);
        pindanDetailBeanCall.enqueue(new ServiceCallBack<DeleteMsgBean>(myCallBack));
    }

    //收藏拼单
    public void pindanCollect(String token, final MyCallBack<PindanCollectBean> myCallBack) {
        // Single token argument; the result is a PindanCollectBean.
        Call<PindanCollectBean> pindanCollectBeanCall = mServiceInterface.pindanCollect(token);
        pindanCollectBeanCall.enqueue(new ServiceCallBack<PindanCollectBean>(myCallBack));
    }

    //热搜
    public void hot(final MyCallBack<HotBean> myCallBack) {
        // No caller input; an empty string is sent and the reply arrives as a HotBean.
        Call<HotBean> hotBeanCall = mServiceInterface.hot("");
        hotBeanCall.enqueue(new ServiceCallBack<HotBean>(myCallBack));
    }

    //我发起的拼单
    public void minerPindan(long userId,int page,int pageSize, final MyCallBack<MinerPindanBean> myCallBack) {
        // Calls the interface's minePindan with the paging triple.
        Call<MinerPindanBean> minerPindanBeanCall = mServiceInterface.minePindan(userId,page,pageSize);
        minerPindanBeanCall.enqueue(new ServiceCallBack<MinerPindanBean>(myCallBack));
    }

    //申请入团
    public void joinPindan(String token, final MyCallBack<ZuopinZanBean> myCallBack) {
        // The reply reuses ZuopinZanBean, so callers read it like a like or collect result.
        Call<ZuopinZanBean> zuopinZanBeanCall = mServiceInterface.joinPindan(token);
        zuopinZanBeanCall.enqueue(new ServiceCallBack<ZuopinZanBean>(myCallBack));
    }

    //获取我的帖子
    public void myTiezi(long userId,int page,int pageSize,final MyCallBack<MytieziBean> myCallBack) {
        // Paged list returning a MytieziBean.
        Call<MytieziBean> myTieziBeanCall = mServiceInterface.myTiezi(userId,page,pageSize);
        myTieziBeanCall.enqueue(new ServiceCallBack<MytieziBean>(myCallBack));
    }

    //分享前
    public void shareBefor(final MyCallBack<ShareContentBean> myCallBack) {
        // Calls the interface's shareBefore with an empty string; the result is a
        // ShareContentBean.
        Call<ShareContentBean> shareContentBeanCall = mServiceInterface.shareBefore("");
        shareContentBeanCall.enqueue(new ServiceCallBack<ShareContentBean>(myCallBack));
    }

    //帖子收藏列表
    public void collectList(long userId,int page,int pageSize, final MyCallBack<CollectBean> myCallBack) {
        // Paged list returning a CollectBean.
        Call<CollectBean> collectBeanCall = mServiceInterface.collectList(userId,page,pageSize);
        collectBeanCall.enqueue(new ServiceCallBack<CollectBean>(myCallBack));
    }

    //个人主页
    public void personHome(String token, final MyCallBack<PersonHomeBean> myCallBack) {
        // The profile is chosen by the token argument, not by the Authorization header alone.
        Call<PersonHomeBean> personHomeBeanCall = mServiceInterface.personHome(token);
        personHomeBeanCall.enqueue(new ServiceCallBack<PersonHomeBean>(myCallBack));
    }

    //索取联系方式
    public void sendContact(String id, final MyCallBack<SendContactBean> myCallBack) {
        // Single id argument; the result is a SendContactBean.
        Call<SendContactBean> sendContactBeanCall = mServiceInterface.sendContact(id);
        sendContactBeanCall.enqueue(new ServiceCallBack<SendContactBean>(myCallBack));
    }

    //最新帖子
    public void shequ(long userId,int page,int pageSize,String city, final MyCallBack<ShequBean> myCallBack) {
        // The city string follows the paging triple.
        Call<ShequBean> shequBeanCall = mServiceInterface.shequ(userId,page,pageSize,city);
        shequBeanCall.enqueue(new ServiceCallBack<ShequBean>(myCallBack));
    }

    //个人主页的作品
    public void personZuopin(long userId,int page,int pageSize,String userid, final MyCallBack<PersonZuopinBean> myCallBack) {
        // Two user values are sent: the long userId and the string userid that follows the paging
        // values.
        Call<PersonZuopinBean> personZuopinBeanCall = mServiceInterface.personZuopin(userId,page,pageSize,userid);
        personZuopinBeanCall.enqueue(new ServiceCallBack<PersonZuopinBean>(myCallBack));
    }

    //搜索
    public void search(long userId,int page,int pageSize,String keyword, String longDistrict,final MyCallBack<SearchBean> myCallBack) {
        // keyword and longDistrict follow the paging triple.
        Call<SearchBean> personZuopinBeanCall = mServiceInterface.search(userId,page,pageSize,keyword,longDistrict);
        personZuopinBeanCall.enqueue(new ServiceCallBack<SearchBean>(myCallBack));
    }

    //培训场地
    public void peixunChangdi(long userId,int page,int pageSize,final MyCallBack<PeixunBean> myCallBack) {
        // Paged list returning a PeixunBean.
        Call<PeixunBean> personZuopinBeanCall = mServiceInterface.peixunChangdi(userId,page,pageSize);
        personZuopinBeanCall.enqueue(new ServiceCallBack<PeixunBean>(myCallBack));
    }

    //会员价格
    public void vipPrice(final MyCallBack<VipPrieBean> myCallBack) {
        // No caller input; the result arrives as a VipPrieBean.
        Call<VipPrieBean> personZuopinBeanCall = mServiceInterface.vipPrice("");
        personZuopinBeanCall.enqueue(new ServiceCallBack<VipPrieBean>(myCallBack));
    }

    //创建交易订单
    public void createDeal(String type,double money,final MyCallBack<CreateDealBean> myCallBack){
        // money is a double and is forwarded unrounded; any formatting happens in the converter or
        // on the server.
        Call<CreateDealBean> createDealBeanCall = mServiceInterface.createDeal(type,money);
        createDealBeanCall.enqueue(new ServiceCallBack<CreateDealBean>(myCallBack));
    }

    //微信支付
    public void getWechatInfo(String out_trade_no,final MyCallBack<WexinInfo> myCallBack){
        // The trade number goes through unchanged to the getWechatInfo endpoint.
        Call<WexinInfo> getWechatInfoBeanCall = mServiceInterface.getWechatInfo(out_trade_no);
        getWechatInfoBeanCall.enqueue(new ServiceCallBack<WexinInfo>(myCallBack));
    }

    //微信支付结果查询
    public void wechatPaybak(String id,final MyCallBack<WechatPaybackBean> myCallBack){
        // Calls the interface's wechatPayback with the given id.
        Call<WechatPaybackBean> wechatPaybackBeanCall = mServiceInterface.wechatPayback(id);
        wechatPaybackBeanCall.enqueue(new ServiceCallBack<WechatPaybackBean>(myCallBack));
    }

    //支付宝信息
    public void alipayInfo(String out_trade_no,final MyCallBack<AlipayInfo> myCallBack){
        // Sends the trade number to the alipayInfo endpoint; the result is an AlipayInfo.
        Call<AlipayInfo> alipayInfoBeanCall = mServiceInterface.alipayInfo(out_trade_no);
        alipayInfoBeanCall.enqueue(new ServiceCallBack<AlipayInfo>(myCallBack));
    }

    //支付成功结果查询
    public void getpayResult(String id,final MyCallBack<PayResultBean> myCallBack){
        // Queries a payment result by id; the result is a PayResultBean.
        Call<PayResultBean> payResultBeanCall = mServiceInterface.getpayResult(id);
        payResultBeanCall.enqueue(new ServiceCallBack<PayResultBean>(myCallBack));
    }

    //培训场地 任务中心
    public void pxAndCd(String type,String shortDistrict,String longDistrict,long userId,int page,int pageSize,final MyCallBack<PxAndCdBean> myCallBack){
        // Calls the interface's pxAndCer. type and the two district strings come before userId and
        // the paging values.
        Call<PxAndCdBean> pxAndCdCall = mServiceInterface.pxAndCer(
                type,shortDistrict,longDistrict,userId,page,pageSize
        );
        pxAndCdCall.enqueue(new ServiceCallBack<PxAndCdBean>(myCallBack));
    }

    //视频推荐发现
    public void videoDiscover(String type,long userId,int page,int pageSize,final MyCallBack<VideoTuijianBean> myCallBack){
        // type comes first, then userId and paging.
        Call<VideoTuijianBean> videoTuijianBeanCall = mServiceInterface.videoDiscover(
                type,userId,page,pageSize
        );
        videoTuijianBeanCall.enqueue(new ServiceCallBack<VideoTuijianBean>(myCallBack));
    }

    //视频评论
    public void faxianComment(String id,String content,final MyCallBack<FaxianCommentBean> myCallBack){
        // Calls the interface method spelled faxiaComment with id and content in that order.
        Call<FaxianCommentBean> faxianCommentBeanCall = mServiceInterface.faxiaComment(
                id,content
        );
        faxianCommentBeanCall.enqueue(new ServiceCallBack<FaxianCommentBean>(myCallBack));
    }

    //视频评论列表
    public void faxianCommentList(String topId,final MyCallBack<FaxianCommentListBean> myCallBack){
        // The interface method named faxianComment returns the comment list here, while
        // faxianComment in this class posts a comment.
        Call<FaxianCommentListBean> faxianCommentListBeanCall = mServiceInterface.faxianComment(
                topId
        );
        faxianCommentListBeanCall.enqueue(new ServiceCallBack<FaxianCommentListBean>(myCallBack));
    }

    /**
     * Adapts Retrofit's Callback to MyCallBack, so the request methods share one place that
     * decides success, failure and the token clearing on code 700. On Android, Retrofit's default
     * executor runs these callbacks on the main thread.
     */
    private class ServiceCallBack<T> implements Callback<T> {
        /**
         * The caller's callback; exactly one of its methods runs for each completed or failed
         * call.
         */
        private MyCallBack<T> myCallBack;

        /**
         * The callback is stored as given; a null here would surface only when a response arrives.
         */
        ServiceCallBack(MyCallBack<T> callBack) {
            this.myCallBack = callBack;
        }

        /**
         * Called for any HTTP response, including error statuses; only transport failures go to
         * onFailure below.
         */
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            Gson gson = new Gson();
            gson.toJson(response.body());
            // The HTTP status is logged at error level for every response, whatever its outcome.
            Log.e("ServiceCallBack :", "response.code: " + response.code());
            // A non-2xx status or a null body is reported to the caller through onFailure.
            if (response.isSuccessful() && response.body() != null) {
                // Success needs status 200 exactly and a body that is a BaseBean. For example, a
                // 201 with a body, or a 200 whose bean does not extend BaseBean, ends up at
                // onFailure.
                if (response.code() == 200 && (response.body() instanceof BaseBean)) {
                    //code为700时登录失效，清除本地token
                    if (((BaseBean) response.body()).code != 700) {
                        // Any business code other than 700 counts as success here, so callers must
                        // check the bean's code field themselves for application errors.
                        myCallBack.onSuccess(response.body());
                    } else {
                        // Clearing the stored token makes AuthorInterceptor strip the
                        // Authorization header from every following request.
                        SpUtils.putString("TOKEN", "");
                        // The 700 response is still delivered through onSuccess, so the caller
                        // sees the code and can react to the lost login itself.
                        myCallBack.onSuccess(response.body());
                    }
                } else {
                    // A 2xx response other than 200, or a non-BaseBean body, is reported with the
                    // shared errorMsg field rather than the server's text.
                    myCallBack.onFailure(call, errorMsg);
                }
            } else {
                // Reached for non-2xx statuses and for successful responses with an empty body.
                myCallBack.onFailure(call, errorMsg);
            }
        }

        /**
         * Called for transport-level failures such as timeouts, unreachable hosts or a converter
         * error, where no usable response exists.
         */
        @Override
        public void onFailure(Call<T> call, Throwable e) {
            // getLocalizedMessage can return null, and the checks below allow for that.
            String message = e.getLocalizedMessage();
            // A message containing "Failed to connect" is replaced with a Chinese prompt asking
            // the user to check the network. Other messages, including null, pass through
            // unchanged.
            if(message != null && message.contains("Failed to connect")){
                myCallBack.onFailure(call, "请检查您的网络");
            } else {
                myCallBack.onFailure(call, message);
            }

            // String.valueOf turns a null message into the text "null", so the log call cannot
            // throw.
            Log.d("onFailure", String.valueOf(message));
        }
    }

    /**
     * Callback contract for every request method in this class; the type parameter is the response
     * bean for that endpoint.
     */
    public interface MyCallBack<T> {
        /**
         * Receives the parsed bean, and also the code-700 response after the token has been
         * cleared.
         */
        void onSuccess(T result);

        /**
         * msg may be null, either from an exception without a message or from the errorMsg field.
         */
        void onFailure(Call<T> call, String msg);
    }

    /**
     * Logs the encoded body of a call's request for debugging and sends nothing. It serialises the
     * body into an in-memory buffer and decodes it as text.
     */
    private void priReq(Call call) {
        try {
            Buffer buffer = new Buffer();
            // call.request() returns the request Retrofit built for this call without executing
            // it.
            RequestBody body = call.request().body();
            // Writing into an okio Buffer copies the encoded form or JSON bytes exactly as they
            // would go over the wire.
            body.writeTo(buffer);
            Charset UTF8 = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            // Uses the charset declared in the body's content type and falls back to UTF-8 when
            // the type is absent or names none.
            Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
            // The decoded parameters are logged under the tag "souzuopin" for every method that
            // calls this, not only the product search.
            Log.e("souzuopin", "请求参数：  " + buffer.readString(charset));
        } catch (IOException e) {
            // An IOException while encoding is printed and swallowed, so a logging failure never
            // affects the request already enqueued.
            e.printStackTrace();
        }
    }
}
