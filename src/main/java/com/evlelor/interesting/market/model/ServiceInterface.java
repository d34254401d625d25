/*
 * Declares the app's HTTP API as a Retrofit service. Retrofit generates the implementation, and
 * each method turns its arguments into a form-encoded POST body. Each method returns a Call; once
 * executed or enqueued, it posts to the annotated path and converts the response body into the
 * named bean type. Paths resolve against the base URL of the Retrofit instance that creates the
 * service. The methods share no state, and several pairs post to the same path, differing only in
 * how one field is typed or which bean the same response is read into.
 */
package com.evlelor.interesting.market.model;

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

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceInterface {
    @FormUrlEncoded
    @POST("app/index")
    Call<HomeBean> home(@Field("")String user);

    /**
     * Takes only a mobile and reads the reply as UuidBean. getCode is the call here that posts a
     * uuid together with a mobile.
     */
    @FormUrlEncoded
    @POST("api/sms/auth")
    Call<UuidBean> uuid(@Field("mobile")String mobile);

    /**
     * Both fields are Strings, so a null uuid or mobile is omitted from the form rather than sent
     * as an empty value.
     */
    @FormUrlEncoded
    @POST("api/sms/send")
    Call<MsgBean> getCode(@Field("uuid")String uuid, @Field("mobile")String mobile);

    /**
     * Posts five profile keys: nickName, unitId, avatar, profileType and registerId. bindPhone
     * repeats exactly these keys and adds mobile and code, so renaming a key here would leave the
     * two requests carrying different profile fields.
     */
    @FormUrlEncoded
    @POST("thirdLogin")
    Call<ThirdLoginBean> thridLogin(@Field("nickName")String nickName ,
                @Field("unitId")String unitId ,
                @Field("avatar")String avatar ,
                @Field("profileType")String profileType ,
                @Field("registerId")String registerId );

    /**
     * Seven String fields are appended to the body in parameter order. Any of them passed as null
     * is skipped, so the server may receive fewer than seven pairs.
     */
    @FormUrlEncoded
    @POST("bindMobile")
    Call<BindPhoneBean> bindPhone(@Field("nickName")String nickName ,
                @Field("unitId")String unitId ,
                @Field("avatar")String avatar ,
                @Field("profileType")String profileType ,
                @Field("registerId")String registerId ,
                @Field("mobile")String mobile ,
                @Field("code")String code);

    /**
     * One of five calls read into MessageCountBean, alongside messaeCount, yuyueCount, pindanCount
     * and suiPainCount. Its single parameter exists so that Retrofit accepts the form-encoded
     * method.
     */
    @FormUrlEncoded
    @POST("app/announce/num")
    Call<MessageCountBean> myFBTGCount(@Field("")String user);

    /**
     * Same dummy-parameter shape as the counter calls above, but the reply is read as
     * MyYhjMessageReadBean rather than MessageCountBean.
     */
    @FormUrlEncoded
    @POST("app/coupon/new/myCoupon")
    Call<MyYhjMessageReadBean> myYhjCount(@Field("")String user);

    /**
     * Shares MessageCountBean with the other counter endpoints. Only the path differs from
     * myFBTGCount.
     */
    @FormUrlEncoded
    @POST("app/user/new/messages")
    Call<MessageCountBean> messaeCount(@Field("")String user);

    /**
     * Paged list call in which current is a long while type and pageSize are ints. All three are
     * primitives, so every request carries all three keys. For example, current 1, type 0 and
     * pageSize 20 post current=1&type=0&pageSize=20.
     */
    @FormUrlEncoded
    @POST("app/user/my/messages")
    Call<MessageBean> message(@Field("current") long current ,
                                     @Field("type")int type ,
                                     @Field("pageSize")int pageSize);

    /**
     * Same current/type/pageSize triple and wire keys as message. Only the path and the response
     * bean differ.
     */
    @FormUrlEncoded
    @POST("app/user/my/collect")
    Call<CollectBean> collectList(@Field("current") long current ,
                                  @Field("type")int type ,
                                  @Field("pageSize")int pageSize);

    /**
     * Another call on the paging triple; the posted body is identical to collectList for the same
     * arguments.
     */
    @FormUrlEncoded
    @POST("app/user/my/topic")
    Call<MytieziBean> myTiezi(@Field("current") long current ,
                              @Field("type")int type ,
                              @Field("pageSize")int pageSize);

    /**
     * Posts a single questionId String and reads the reply as ProbleDetilBean. A null id leaves
     * the form empty.
     */
    @FormUrlEncoded
    @POST(" app/unlimited/question/details")
    Call<ProbleDetilBean> probleDetail(@Field("questionId") String questionId);

    /**
     * Shares the paging triple with myYuyue. The two differ in path (appointment/received versus
     * appointment/send) and in response bean.
     */
    @FormUrlEncoded
    @POST("app/user/appointment/received")
    Call<GetYuyueBean> getYuyue(@Field("current") long current ,
                              @Field("type")int type ,
                              @Field("pageSize")int pageSize);

    /**
     * Counterpart of getYuyue on the appointment/send path, read into MyYuyueBean.
     */
    @FormUrlEncoded
    @POST("app/user/appointment/send")
    Call<MyYuyueBean> myYuyue(@Field("current") long current ,
                              @Field("type")int type ,
                              @Field("pageSize")int pageSize);

    /**
     * Counter call on the appointment path, read into the shared MessageCountBean.
     */
    @FormUrlEncoded
    @POST("app/user/appointment/notReadNumber")
    Call<MessageCountBean> yuyueCount(@Field("")String user);

    /**
     * Counter call whose reply goes into MessageCountBean like the others, so callers read every
     * count through the same bean type.
     */
    @FormUrlEncoded
    @POST("app/user/my/PinDanNum")
    Call<MessageCountBean> pindanCount(@Field("")String user);

    /**
     * imageList is a List, so Retrofit emits one imageList pair per element. For example,
     * ["a.jpg","b.jpg"] becomes imageList=a.jpg&imageList=b.jpg. An empty list adds no pair, and
     * null elements are skipped.
     */
    @FormUrlEncoded
    @POST("app/create/appointment")
    Call<YuyueBean> yuyue(@Field("oppositeId")String oppositeId ,
                                   @Field("appointmentDate")String appointmentDate ,
                                   @Field("content")String content ,
                                   @Field("imageList")List<String> imageList);

    /**
     * Posts to the same path as joinPindan but sends pinDanId as an int, which is always present,
     * plus content. The reply is read as YuyueBean, the type yuyue also returns.
     */
    @FormUrlEncoded
    @POST("app/pinDan/join")
    Call<YuyueBean> pindan(@Field("pinDanId")int pinDanId ,
                                   @Field("content")String content );

    /**
     * Posts topicId and content and reads CommentBean, which delProduction also returns for a
     * different path.
     */
    @FormUrlEncoded
    @POST("app/topic/create/comment")
    Call<CommentBean> comment(@Field("topicId")String topicId ,
                                  @Field("content")String content );

    /**
     * Keyed on commentId rather than topicId. A null content is omitted, not sent empty.
     */
    @FormUrlEncoded
    @POST("app/reply/comment")
    Call<ReplyBean> reply(@Field("commentId")String commentId ,
                              @Field("content")String content );

    /**
     * Single commentId field; the reply type CommentLikeBean is used by no other call here.
     */
    @FormUrlEncoded
    @POST("app/comment/like")
    Call<CommentLikeBean> commentLike(@Field("commentId")String commentId );

    /**
     * Here type is a String, so a null type is omitted. The paging calls use an int type, which is
     * always sent.
     */
    @FormUrlEncoded
    @POST("app/topic/like")
    Call<ThemeZanBean> themeZan(@Field("topicId")String topicId ,
                          @Field("type")String type );

    /**
     * This path starts with '/', so Retrofit resolves it from the root of the base URL's host,
     * replacing any path the base URL carries. The other paths have no leading slash and resolve
     * under the base URL's path.
     */
    @FormUrlEncoded
    @POST("/app/user/getInfo")
    Call<UserInfoBean> userInfo(@Field("")String user);

    /**
     * Dummy-parameter call read into MinerBean.
     */
    @FormUrlEncoded
    @POST("app/ucenter")
    Call<MinerBean> miner(@Field("")String user);

    /**
     * Posts one careId String and reads FocusBean; focusList is the separate call that lists by
     * type.
     */
    @FormUrlEncoded
    @POST("app/user/care")
    Call<FocusBean> focus(@Field("careId")String careId);

    /**
     * Paging triple only; the body for a given set of arguments matches message and collectList.
     */
    @FormUrlEncoded
    @POST("app/unlimited/community/recommend")
    Call<TuijianBean> tuijian(@Field("current") long current ,
                              @Field("type")int type ,
                              @Field("pageSize")int pageSize);

    /**
     * Dummy-parameter call whose reply is read as StyleBean.
     */
    @FormUrlEncoded
    @POST("app/unlimited/style/list")
    Call<StyleBean> style(@Field("")String user);

    /**
     * Adds find and searchType as Strings after the paging triple. A null find is omitted while
     * the three primitive paging keys are still sent.
     */
    @FormUrlEncoded
    @POST("app/unlimited/search")
    Call<SearchBean> search(@Field("current") long current ,
                              @Field("type")int type ,
                              @Field("pageSize")int pageSize,
                            @Field("find") String find,
                            @Field("searchType") String searchType);

    /**
     * keywords is declared before the paging triple, so its pair comes first in the body. Key
     * order has no effect on which keys are sent.
     */
    @FormUrlEncoded
    @POST("app/unlimited/discover/production")
    Call<VideoTuijianBean> videoDiscover(@Field("keywords") String keywords,
                                         @Field("current") long current ,
                                         @Field("type")int type ,
                                         @Field("pageSize")int pageSize);


    /**
     * Single otherId field; personZuopin and shequ take the same otherId after the paging triple.
     */
    @FormUrlEncoded
    @POST("app/unlimited/user/other/info")
    Call<PersonHomeBean> personHome(@Field("otherId")String otherId);

    /**
     * Same four arguments as shequ, in the same order. Only the path and the response bean differ.
     */
    @FormUrlEncoded
    @POST("app/unlimited/user/other/production")
    Call<PersonZuopinBean> personZuopin(@Field("current") long current ,
                                        @Field("type")int type ,
                                        @Field("pageSize")int pageSize,
                                        @Field("otherId")String otherId);

    /**
     * Posts the paging triple plus otherId and reads ShequBean.
     */
    @FormUrlEncoded
    @POST("app/unlimited/user/other/topic")
    Call<ShequBean> shequ(@Field("current") long current ,
                            @Field("type")int type ,
                            @Field("pageSize")int pageSize,
                            @Field("otherId")String otherId);

    /**
     * The key here is productionId, while faxiaComment below posts productId. Callers must pass
     * the id to the method whose key the endpoint expects.
     */
    @FormUrlEncoded
    @POST("app/unlimited/production/getAllComment")
    Call<FaxianCommentListBean> faxianComment(@Field("productionId")String productionId );

    /**
     * Posts productId and content; its reply FaxianCommentBean differs from the list bean returned
     * above.
     */
    @FormUrlEncoded
    @POST("app/comment/product")
    Call<FaxianCommentBean> faxiaComment(@Field("productId")String productId ,
                              @Field("content")String content );

    /**
     * Dummy-parameter call read into VipPrieBean.
     */
    @FormUrlEncoded
    @POST("app/unlimited/vip/view")
    Call<VipPrieBean> vipPrice(@Field("")String user);

    /**
     * Dummy-parameter call read into QiniuTokenBean.
     */
    @FormUrlEncoded
    @POST("app/unlimited/qiniu/auth")
    Call<QiniuTokenBean> qiniuToken(@Field("")String user);

    /**
     * likeType is a String, so leaving it null sends only productId.
     */
    @FormUrlEncoded
    @POST("app/production/likeAndCollect")
    Call<ZuopinZanBean> zuopinZan(@Field("productId")String productId ,
                               @Field("likeType")String likeType );

    /**
     * pinDanId is a String here, unlike the int used by pindan. Both are sent as plain
     * decimal-looking text only when the String holds digits.
     */
    @FormUrlEncoded
    @POST("app/pinDan/collection")
    Call<PindanCollectBean> pindanCollect(@Field("pinDanId")String pinDanId );

    /**
     * Single appointId field read into PrepareDetailBean.
     */
    @FormUrlEncoded
    @POST("app/appointment/details")
    Call<PrepareDetailBean> prepareDetail(@Field("appointId")String appointId );

    /**
     * The wire key is the generic "id". This is the only call here that uses that key.
     */
    @FormUrlEncoded
    @POST("app/user/myPinDanUser")
    Call<PinDanUserBean> pindanUser(@Field("id")String id );

    /**
     * Two String keys, pinDanId and joinId. Either one is dropped when null.
     */
    @FormUrlEncoded
    @POST("app/pinDan/details")
    Call<PinDanUserDetailBean> pindanUserDetail(@Field("pinDanId")String pinDanId ,
                                                @Field("joinId")String joinId );

    /**
     * Paging triple read into MinerPindanBean.
     */
    @FormUrlEncoded
    @POST("app/user/pinDan/joinList")
    Call<MinerPindanBean> minePindan(@Field("current") long current ,
                              @Field("type")int type ,
                              @Field("pageSize")int pageSize);

    /**
     * Paging triple read into MypbPindanBean; only path and bean distinguish it from minePindan.
     */
    @FormUrlEncoded
    @POST("app/user/myPinDan")
    Call<MypbPindanBean> mypbPindan(@Field("current") long current ,
                                     @Field("type")int type ,
                                     @Field("pageSize")int pageSize);

    /**
     * The four filters city, pinDanType, dateQuery and moment are Strings, each omitted when null.
     * A request with only city set sends current, type, pageSize and city.
     */
    @FormUrlEncoded
    @POST("app/unlimited/pinDan/list")
    Call<FindPindanBean> searchPindan(@Field("current") long current ,
                               @Field("type")int type ,
                               @Field("pageSize")int pageSize,
                                      @Field("city")String city,
                                      @Field("pinDanType")String pinDanType,
                                      @Field("dateQuery")String dateQuery,
                                      @Field("moment")String moment);

    /**
     * Single pinDanId String read into PindanDetailBean.
     */
    @FormUrlEncoded
    @POST("app/unlimited/pinDan/details")
    Call<PindanDetailBean> pindanDetail(@Field("pinDanId")String pinDanId );

    /**
     * The filter Strings are declared before the paging triple, the reverse of most list calls
     * here. This changes only the order of pairs in the body, not the keys sent.
     */
    @FormUrlEncoded
    @POST("app/unlimited/queryPlaceOrTrain")
    Call<PxAndCdBean> pxAndCer(@Field("keyWords")String keyWords ,
                                        @Field("placeType")String placeType,
                                        @Field("city")String city,
                               @Field("current") long current ,
                               @Field("type")int type ,
                               @Field("pageSize")int pageSize);

    /**
     * Shares CityOtherBean with cityOther. This one posts keyWords and cityOther posts category.
     */
    @FormUrlEncoded
    @POST("app/community/certification/placeOrTrain")
    Call<CityOtherBean> cityShequ(@Field("keyWords")String keyWords );

    /**
     * Single category field, read into the same bean as cityShequ.
     */
    @FormUrlEncoded
    @POST("app/community/certification/production")
    Call<CityOtherBean> cityOther(@Field("category")String category );

    /**
     * Posts keyWords and showImage and reads Cerbean, the type also returned by the verification
     * calls below.
     */
    @FormUrlEncoded
    @POST("app/place/uploading")
    Call<Cerbean> uploadCover(@Field("keyWords")String keyWords ,
                              @Field("showImage")String showImage );

    /**
     * Dummy-parameter call read into CityPinDanBean.
     */
    @FormUrlEncoded
    @POST("app/pinDan/search/pindanPersition")
    Call<CityPinDanBean> cityPinDan(@Field("")String user );

    /**
     * Paging triple read into PeixunBean.
     */
    @FormUrlEncoded
    @POST("app/unlimited/TIC/list")
    Call<PeixunBean> peixunChangdi(@Field("current") long current ,
                              @Field("type")int type ,
                              @Field("pageSize")int pageSize);

    /**
     * Like thirdLogin, bindMobile and login, this path has no app/ prefix.
     */
    @FormUrlEncoded
    @POST("user/checkThirdLogin")
    Call<SafeInfoBean> safeInfo(@Field("")String user );

    /**
     * Paging triple read into ProblemBean.
     */
    @FormUrlEncoded
    @POST("app/unlimited/questionList")
    Call<ProblemBean> problemList(@Field("current") long current ,
                                  @Field("type")int type ,
                                  @Field("pageSize")int pageSize);

    /**
     * current is an int here rather than the long used by the paged calls, and there is no
     * pageSize key. Values above Integer.MAX_VALUE cannot be passed.
     */
    @FormUrlEncoded
    @POST("app/user/my/topicMainPage")
    Call<MessageCountBean> suiPainCount(@Field("current") int current ,
                                        @Field("type")int type );

    /**
     * Seventeen fields. sex and isForeign are ints and always sent. honorImgList repeats its key
     * once per element. Each null String, for example an unset hips, simply drops that pair.
     */
    @FormUrlEncoded
    @POST("app/user/verify/common")
    Call<Cerbean> cer(@Field("cType") String cType ,
                      @Field("realName")String realName ,
                      @Field("sex")int sex ,
                      @Field("cardFrontImg")String cardFrontImg ,
                      @Field("cardBackImg")String cardBackImg ,
                      @Field("province")String province ,
                      @Field("city")String city ,
                      @Field("honorContent")String honorContent ,
                      @Field("honorImgList")List<String> honorImgList ,
                      @Field("height")String height ,
                      @Field("weight")String weight ,
                      @Field("hips")String hips ,
                      @Field("age")String age ,
                      @Field("mobile")String mobile,
                      @Field("code")String code,
                      @Field("industryTime")String industryTime,
                      @Field("isForeign")int isForeign);

    /**
     * Nine String fields with no sex or honor fields. A null industryTime is omitted.
     */
    @FormUrlEncoded
    @POST("app/user/verify/video")
    Call<Cerbean> cerVideo(@Field("cType") String cType ,
                      @Field("realName")String realName ,
                      @Field("cardFrontImg")String cardFrontImg ,
                      @Field("cardBackImg")String cardBackImg ,
                      @Field("province")String province ,
                      @Field("city")String city ,
                      @Field("mobile")String mobile,
                      @Field("code")String code,
                      @Field("industryTime")String industryTime);

    /**
     * Adds license, patternType, address and showImage to the identity fields. jigouCer sends the
     * same set plus industryTime, to a different path.
     */
    @FormUrlEncoded
    @POST("app/user/verify/base")
    Call<Cerbean> cerSheYingJD(@Field("cType") String cType ,
                           @Field("realName")String realName ,
                           @Field("license")String license ,
                           @Field("cardFrontImg")String cardFrontImg ,
                           @Field("cardBackImg")String cardBackImg ,
                               @Field("patternType")String patternType ,
                           @Field("province")String province ,
                           @Field("city")String city ,
                               @Field("address")String address ,
                           @Field("mobile")String mobile,
                           @Field("code")String code,
                            @Field("showImage")String showImage);

    /**
     * Differs from cerSheYingJD only by the extra industryTime field and the path.
     */
    @FormUrlEncoded
    @POST("app/user/verify/education")
    Call<Cerbean> jigouCer(@Field("cType") String cType ,
                               @Field("realName")String realName ,
                               @Field("license")String license ,
                               @Field("cardFrontImg")String cardFrontImg ,
                               @Field("cardBackImg")String cardBackImg ,
                           @Field("patternType")String patternType ,
                               @Field("province")String province ,
                               @Field("city")String city ,
                               @Field("address")String address ,
                               @Field("mobile")String mobile,
                               @Field("code")String code,
                           @Field("industryTime")String industryTime,
                           @Field("showImage")String showImage);

    /**
     * honorImgList is a List, so two images become two honorImgList pairs. cerDresser_0 posts to
     * the same path with the field as a single String.
     */
    @FormUrlEncoded
    @POST("app/user/verify/dresser")
    Call<Cerbean> cerDresser(@Field("cType") String cType ,
                           @Field("realName")String realName ,
                           @Field("sex")int sex ,
                           @Field("cardFrontImg")String cardFrontImg ,
                           @Field("cardBackImg")String cardBackImg ,
                           @Field("province")String province ,
                           @Field("city")String city ,
                           @Field("honorContent")String honorContent ,
                           @Field("honorImgList")List<String> honorImgList ,
                           @Field("mobile")String mobile,
                           @Field("code")String code,
                           @Field("industryTime")String industryTime);

    /**
     * honorImgList is a String here, so it is sent as one pair exactly as given, after
     * percent-encoding. Passing null leaves the key out entirely.
     */
    @FormUrlEncoded
    @POST("app/user/verify/dresser")
    Call<Cerbean> cerDresser_0(@Field("cType") String cType ,
                           @Field("realName")String realName ,
                           @Field("sex")int sex ,
                           @Field("cardFrontImg")String cardFrontImg ,
                           @Field("cardBackImg")String cardBackImg ,
                           @Field("province")String province ,
                           @Field("city")String city ,
                           @Field("honorContent")String honorContent ,
                           @Field("honorImgList")String honorImgList ,
                           @Field("mobile")String mobile,
                           @Field("code")String code,
                           @Field("industryTime")String industryTime);

    /**
     * Eight fields, with industry in place of the personal fields. Every field is a String, so any
     * of them may be omitted when null.
     */
    @FormUrlEncoded
    @POST("app/user/verify/merchant")
    Call<Cerbean> cerMerchant(@Field("cType") String cType ,
                          @Field("industry")String industry ,
                          @Field("cardFrontImg")String cardFrontImg ,
                          @Field("cardBackImg")String cardBackImg ,
                          @Field("province")String province ,
                          @Field("city")String city ,
                          @Field("mobile")String mobile,
                          @Field("code")String code);

    /**
     * Same path as pindan, but sends pinDanId as a String without content. The reply is read as
     * ZuopinZanBean.
     */
    @FormUrlEncoded
    @POST("app/pinDan/join")
    Call<ZuopinZanBean> joinPindan(@Field("pinDanId")String pinDanId );

    /**
     * price is a double. Retrofit's built-in conversion uses its toString, so 10 is posted as
     * "10.0" and 9.9 as "9.9".
     */
    @FormUrlEncoded
    @POST("app/pay/check/beforePay")
    Call<CreateDealBean> createDeal(@Field("keyWord")String keyWord ,
                                                     @Field("price") double price);

    /**
     * One of four payment calls keyed on an orderNo String; this one reads WexinInfo.
     */
    @FormUrlEncoded
    @POST("app/pay/gotoWEIXIN")
    Call<WexinInfo> getWechatInfo(@Field("orderNo")String orderNo );

    /**
     * Same orderNo key as the WeChat call, read into AlipayInfo.
     */
    @FormUrlEncoded
    @POST("app/pay/gotoZFB")
    Call<AlipayInfo> alipayInfo(@Field("orderNo")String orderNo );

    /**
     * Posts orderNo to the zfb/back path and reads PayResultBean.
     */
    @FormUrlEncoded
    @POST("app/pay/zfb/back")
    Call<PayResultBean> getpayResult(@Field("orderNo")String orderNo );

    /**
     * Counterpart of getpayResult on the weixin/back path, read into WechatPaybackBean.
     */
    @FormUrlEncoded
    @POST("app/pay/weixin/back")
    Call<WechatPaybackBean> wechatPayback(@Field("orderNo")String orderNo );

    /**
     * Dummy-parameter call read into HotBean.
     */
    @FormUrlEncoded
    @POST("app/unlimited/search/queryHotList")
    Call<HotBean> hot(@Field("")String user);

    /**
     * images repeats per element, and an empty list sends no images key. contactWay is dropped
     * when null.
     */
    @FormUrlEncoded
    @POST("app/user/send/suggestion")
    Call<FeedbackBean> feedback(@Field("content")String content,
                                @Field("images")List<String> images,
                                @Field("contactWay")String contactWay);

    /**
     * Four String fields, read into the plain BaseBean.
     */
    @FormUrlEncoded
    @POST("app/user/send/report")
    Call<BaseBean> jubao(@Field("reportContent")String reportContent,
                            @Field("reportType")String reportType,
                            @Field("reportNum") String reportNum,
                                @Field("contentType")String contentType);


    /**
     * type is a String here; if null, only messageId is posted.
     */
    @FormUrlEncoded
    @POST("app/user/message/detail")
    Call<MessageDetailBean> messageDetail(@Field("messageId")String messageId ,
                                          @Field("type")String type);


    /**
     * Java names and wire keys cross over here: the parameter named type is sent as topicType, and
     * myType is sent as "type". For example, type "1" with myType 0 posts topicType=1&type=0.
     */
    @FormUrlEncoded
    @POST("app/unlimited/topic/list")
    Call<TonggaoAreaBean> darenArea(@Field("topicType")String type,
                                    @Field("current") long current ,
                                    @Field("type")int myType ,
                                    @Field("pageSize")int pageSize);

    /**
     * The request is identical to darenArea. The same reply is read into TonggaoDaRenBean instead
     * of TonggaoAreaBean.
     */
    @FormUrlEncoded
    @POST("app/unlimited/topic/list")
    Call<TonggaoDaRenBean> darenAreaNew(@Field("topicType")String type,
                                    @Field("current") long current ,
                                    @Field("type")int myType ,
                                    @Field("pageSize")int pageSize);


    /**
     * Single topicId field read into DarenDetailBean.
     */
    @FormUrlEncoded
    @POST("app/unlimited/topic/details")
    Call<DarenDetailBean> darenDetail(@Field("topicId")String topicId );


    /**
     * Shares DeleteMsgBean with delTopic; only the key (messageId versus topicId) and the path
     * differ.
     */
    @FormUrlEncoded
    @POST("app/user/delete/message")
    Call<DeleteMsgBean> deletMsg(@Field("messageId")String messageId );

    /**
     * Posts topicId and reads the same DeleteMsgBean as deletMsg.
     */
    @FormUrlEncoded
    @POST("app/user/my/delTopic")
    Call<DeleteMsgBean> delTopic(@Field("topicId")String topicId );

    /**
     * type is a String, so a null type yields an empty form body.
     */
    @FormUrlEncoded
    @POST("app/user/fansAndFollow")
    Call<FocusListBean> focusList(@Field("type")String type );

    /**
     * Twelve fields. imageList and infoImgList each repeat per element, so three images plus two
     * info images add five pairs.
     */
    @FormUrlEncoded
    @POST("app/create/pinDan")
    Call<PbPindanBean> pbPindan(@Field("title")String title ,
                                @Field("content")String content ,
                                @Field("imageList")List<String> imageList,
                                @Field("province")String province,
                                @Field("city")String city,
                                @Field("price")String price,
                                @Field("videoKey")String videoKey,
                                @Field("pinType")String pinType,
                                @Field("serveTags")String serveTags,
                                @Field("moment")String moment,
                                @Field("showImage")String showImage,
                                @Field("infoImgList")List<String> infoImgList);
    /**
     * Same path and keys as pbPindan, except infoImgList is one String pair rather than one pair
     * per element.
     */
    @FormUrlEncoded
    @POST("app/create/pinDan")
    Call<PbPindanBean> pbPindan_1(@Field("title")String title ,
                                @Field("content")String content ,
                                @Field("imageList")List<String> imageList,
                                @Field("province")String province,
                                @Field("city")String city,
                                @Field("price")String price,
                                @Field("videoKey")String videoKey,
                                @Field("pinType")String pinType,
                                @Field("serveTags")String serveTags,
                                @Field("moment")String moment,
                                @Field("showImage")String showImage,
                                @Field("infoImgList")String infoImgList);

    /**
     * Three repeated keys: styles, imageList and infoImgList. The remaining ten Strings are each
     * omitted when null.
     */
    @FormUrlEncoded
    @POST("app/create/product")
    Call<PbZuopinBean> pbZuopin(@Field("title")String title ,
                              @Field("content")String content ,
                              @Field("styles")List<String> styles,
                                @Field("environment")String environment,
                                @Field("province")String province,
                                @Field("city")String city,
                                @Field("price")String price,
                                @Field("promise")String promise,
                                @Field("imageList")List<String> imageList,
                                @Field("videoKey")String videoKey,
                                @Field("showImage")String showImage,
                                @Field("infoImgList")List<String> infoImgList,
                                @Field("productionTime")String productionTime);

    /**
     * isMB is an int and always sent. A null talkId or videoKey is left out.
     */
    @FormUrlEncoded
    @POST("app/create/topic")
    Call<PbZhutiBean> pbZhuti(@Field("topicType")String topicType ,
                                @Field("title")String title ,
                                @Field("content")String content ,
                                @Field("imageList")List<String> imageList,
                                @Field("videoKey")String videoKey,
                                @Field("isMB")int isMB,
                                @Field("talkId")String talkId,
                              @Field("showImage")String showImage);

    /**
     * modelSex and isForeign are ints, so they are always sent, even as 0.
     */
    @FormUrlEncoded
    @POST("app/unlimited/product/list")
    Call<SouzuopinBean> souzuopin(@Field("current") long current ,
                                  @Field("type")int type ,
                                  @Field("pageSize")int pageSize,
                                  @Field("category")String category,
                                  @Field("sortType")String sortType,
                                  @Field("city")String city,
                                  @Field("styles")List<String> styles,
                                  @Field("environments")List<String> environments,
                                  @Field("modelSex")int modelSex,
                                  @Field("isForeign")int isForeign);

    /**
     * Same path as souzuopin, but modelSex and isForeign are Strings and minHeight and maxHeight
     * are added. Passing null for any of these omits it, which the int version cannot do.
     */
    @FormUrlEncoded
    @POST("app/unlimited/product/list")
    Call<SouzuopinBean> souzuopin_model(@Field("current") long current ,
                                  @Field("type")int type ,
                                  @Field("pageSize")int pageSize,
                                  @Field("category")String category,
                                  @Field("sortType")String sortType,
                                  @Field("city")String city,
                                  @Field("styles")List<String> styles,
                                  @Field("environments")List<String> environments,
                                  @Field("modelSex")String modelSex,
                                  @Field("isForeign")String isForeign,
                                  @Field("minHeight")String minHeight,
                                  @Field("maxHeight")String maxHeight);
    /**
     * Omits modelSex and isForeign entirely. Otherwise it matches souzuopin and souzuopin_model.
     */
    @FormUrlEncoded
    @POST("app/unlimited/product/list")
    Call<SouzuopinBean> souzuopin_new(@Field("current") long current ,
                                  @Field("type")int type ,
                                  @Field("pageSize")int pageSize,
                                  @Field("category")String category,
                                  @Field("sortType")String sortType,
                                  @Field("city")String city,
                                  @Field("styles")List<String> styles,
                                  @Field("environments")List<String> environments);

    /**
     * Single productId field read into ZuopinDetailBean.
     */
    @FormUrlEncoded
    @POST("app/unlimited/product/details")
    Call<ZuopinDetailBean> zuopinDetail(@Field("productId")String productId );

    /**
     * Adds an int status after the paging triple, so status is always sent.
     */
    @FormUrlEncoded
    @POST("app/user/myProduction")
    Call<ZuopinBean> zuopin(@Field("current") long current ,
                            @Field("type")int type ,
                            @Field("pageSize")int pageSize,
                            @Field("status")int status);

    /**
     * sex, isSecretMobile and isSecretAddress are ints and always sent. The eight String fields
     * are omitted when null, so a partial update posts only the non-null ones.
     */
    @FormUrlEncoded
    @POST("app/user/changeUserInfo")
    Call<UpInfoBean> upInfo(@Field("nickName")String nickName,
                            @Field("avatar")String avatar,
                            @Field("introduce")String introduce,
                            @Field("sex")int sex,
                            @Field("workingTime")String workingTime,
                            @Field("experience")String experience,
                            @Field("mobile")String mobile,
                            @Field("address")String address,
                            @Field("isSecretMobile")int isSecretMobile,
                            @Field("isSecretAddress")int isSecretAddress,
                            @Field("myStyle")String myStyle);

    /**
     * Dummy-parameter call read into ShareContentBean.
     */
    @FormUrlEncoded
    @POST("app/share")
    Call<ShareContentBean> shareBefore(@Field("")String user);

    /**
     * Posts productionId and reads CommentBean, the same type comment returns.
     */
    @FormUrlEncoded
    @POST("app/user/delProduction")
    Call<CommentBean> delProduction(@Field("productionId")String productionId );

    /**
     * Single otherId field, the same key used by personHome.
     */
    @FormUrlEncoded
    @POST("app/send/ocMessage")
    Call<SendContactBean> sendContact(@Field("otherId")String otherId );

    /**
     * Paging triple plus talkId. pbZhuti also posts a talkId key.
     */
    @FormUrlEncoded
    @POST("app/unlimited/talk/details")
    Call<TopicDetailBean> topicDetail(@Field("current") long current ,
                            @Field("type")int type ,
                            @Field("pageSize")int pageSize,
                            @Field("talkId")String talkId );

    /**
     * Dummy-parameter call read into TopicListBean.
     */
    @FormUrlEncoded
    @POST("app/unlimited/topic/talkList")
    Call<TopicListBean> topicList(@Field("")String user);

    /**
     * Paging triple read into SysMsgBean.
     */
    @FormUrlEncoded
    @POST("app/unlimited/gm/messages")
    Call<SysMsgBean> sysMsg(@Field("current") long current ,
                                      @Field("type")int type ,
                                      @Field("pageSize")int pageSize);

    /**
     * registerId is also posted by thridLogin and bindPhone. A null registerId sends only mobile
     * and code.
     */
    @FormUrlEncoded
    @POST("login")
    Call<MsgLoginbean> msgLogin(@Field("mobile")String mobile ,
                                          @Field("code")String code,
                                          @Field("registerId")String registerId);

    /**
     * The wire key is "numid", a String, read into TodayPeopleNumBean.
     */
    @FormUrlEncoded
    @POST("app/unlimited/topic/queryForDaRen")
    Call<TodayPeopleNumBean> getTodayPeopleNum(@Field("numid")String numid );

}
