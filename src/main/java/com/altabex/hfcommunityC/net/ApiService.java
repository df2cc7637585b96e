/*
 * Declares, as a Retrofit interface, every HTTP call the app makes: lookups, paged lists, form
 * submissions, a multipart upload, login, and token refresh. Each method's URL is one of four
 * prefix constants plus a suffix. @Path fills placeholders such as {curPage}/{pageSize}, @Query
 * adds URL parameters, and @Field builds a form-encoded body. Every result comes wrapped in
 * ResponseData. Each method except the token refresh returns an RxJava Observable, which sends
 * nothing until subscribed. VisitorsMsgFragment gets an instance through App.getApiService() and
 * subscribes on getVisitorHistory.
 */
package com.altabex.hfcommunityC.net;

import com.altabex.hfcommunityC.bean.BuildingBean;
import com.altabex.hfcommunityC.bean.BuildingDetailBean;
import com.altabex.hfcommunityC.bean.CarouselBean;
import com.altabex.hfcommunityC.bean.CommunityBean;
import com.altabex.hfcommunityC.bean.DictionaryBean;
import com.altabex.hfcommunityC.bean.FaultTypeBean;
import com.altabex.hfcommunityC.bean.FriendsCircleBean;
import com.altabex.hfcommunityC.bean.FriendsPlateBean;
import com.altabex.hfcommunityC.bean.FriendsUserMainCommentBean;
import com.altabex.hfcommunityC.bean.HouseKeeperBean;
import com.altabex.hfcommunityC.bean.HouseLeaseManagerBean;
import com.altabex.hfcommunityC.bean.LoginUserData;
import com.altabex.hfcommunityC.bean.MainNoticeMsgBean;
import com.altabex.hfcommunityC.bean.OwnerQRCodeHistoryBean;
import com.altabex.hfcommunityC.bean.OwnerQRcodeBean;
import com.altabex.hfcommunityC.bean.RepairHistoryBean;
import com.altabex.hfcommunityC.bean.ResponseData;
import com.altabex.hfcommunityC.bean.ServiceClassificationBean;
import com.altabex.hfcommunityC.bean.SuggestionMsgBean;
import com.altabex.hfcommunityC.bean.SuggestionServiceClassificationBean;
import com.altabex.hfcommunityC.bean.TokenBean;
import com.altabex.hfcommunityC.bean.User;
import com.altabex.hfcommunityC.bean.VersionBean;
import com.altabex.hfcommunityC.bean.VisitorHistoryBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Interface fields are implicitly static final, so these prefixes are compile-time constants,
     * which annotation values require. Example: getVisitorHistory(1, 100, c, m, 1) requests this
     * prefix plus /VisitorRegister/queryPage/1/100 with communityCode=c, memberCode=m and
     * visitorStatus=1 as query parameters. This prefix covers repairs, proposals, visitor
     * registration, house leasing, community and house authentication, file upload and the version
     * check.
     */
    String SERVICE_COMMON = "/app/app-server/api";
    /**
     * Prefix for the dictionary, carousel, notice, device-event and butler lookups.
     */
    String SERVICE_BUILDING_COMMON = "/building/api";
    /**
     * Unlike the other three prefixes, this one has no leading slash. Retrofit therefore resolves
     * these paths against the base URL's own path rather than from the host root. getPostList,
     * getSecondPostFilterList and getUserMainList all use the same
     * /post/queryPage/{curPage}/{pageSize} endpoint and differ only in the query parameters they
     * send.
     */
    String SERVICE_FRIENDS = "neighborhood/api";
    /**
     * Prefix for account calls: password reset, verification codes, login, logout, registration,
     * password change, profile read and update, and token refresh.
     */
    String SERVICE_COMMON_SECURITY = "/user/user-server/api";
    /**
     * 获取系统字典items
     */
    @GET(SERVICE_BUILDING_COMMON+"/sys/dictionary/findAll")
    Observable<ResponseData<List<DictionaryBean>>> getDictionaryList(@Query("alias") String alias);

    /**
     * 获取指定楼层信息
     */
    @GET(SERVICE_COMMON + "/CommunityAuth/query/building")
    Observable<ResponseData<BuildingDetailBean>> getBuildingDetail(@Query("buildingCode") String buildingCode);

    /**
     * 查询轮播图数据
     */
    @GET(SERVICE_BUILDING_COMMON+"/RotateImages/queryPage/{curPage}/{pageSize}")
    Observable<ResponseData<List<CarouselBean>>> getMainCarousel(@Path("curPage") Integer curPage,
                                                     @Path("pageSize") Integer pageSize,
                                                     @Query("communityCode") String communityCode,
                                                     @Query("rotateStatus") Integer rotateStatus);
    /**
     * 查询公告信息
     */
    @GET(SERVICE_BUILDING_COMMON+"/Notice/queryPage/{curPage}/{pageSize}")
    Observable<ResponseData<List<MainNoticeMsgBean>>> getMainNoticeMsg(@Path("curPage") Integer curPage,
                                                     @Path("pageSize") Integer pageSize,
                                                     @Query("communityCode") String communityCode,
                                                     @Query("noticeStatus") Integer rotateStatus);
    /**
     * 报修历史
     */
    @GET(SERVICE_COMMON+"/Repair/queryPage/{curPage}/{pageSize}")
    Observable<ResponseData<List<RepairHistoryBean>>> getRepairHistory(@Path("curPage") Integer curPage,
                                                                    @Path("pageSize") Integer pageSize,
                                                                    @Query("communityCode") String communityCode,
                                                                    @Query("memberCode") String memberCode);

    /**
     * 建议历史
     */
    @GET(SERVICE_COMMON+"/MemberProposale/queryPage/{curPage}/{pageSize}")
    Observable<ResponseData<List<SuggestionMsgBean>>> getSuggestions(@Path("curPage") Integer curPage,
                                                                @Path("pageSize") Integer pageSize,
                                                                @Query("communityCode") String communityCode,
                                                                @Query("memberCode") String memberCode);
    /**
     * 建议状态
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON+"/MemberProposale/updateStatus")
    Observable<ResponseData<Object>> modifySuggestionStatus(@Field("proposaleId") String proposaleId,
                                                             @Field("status") Integer status);
    /**
     * 建议类别
     */
    @GET(SERVICE_COMMON+"/MemberProposaleCategory/queryAll")
    Observable<ResponseData<List<SuggestionServiceClassificationBean>>> getSuggestionScMsg();

    /**
     * 故障类型1
     */
    @GET(SERVICE_COMMON+"/RepairCategory/queryPage/{curPage}/{pageSize}")
    Observable<ResponseData<List<ServiceClassificationBean>>> getFaultTypeOne(@Path("curPage") Integer curPage,
                                                              @Path("pageSize") Integer pageSize,
                                                              @Query("serverCode") String serverCode,
                                                              @Query("status") Integer status);
    /**
     * 故障类型2
     */
    @GET(SERVICE_COMMON+"/RepairCategoryFault/queryPage/{curPage}/{pageSize}")
    Observable<ResponseData<List<FaultTypeBean>>> getFaultTypeTwo(@Path("curPage") Integer curPage,
                                                                  @Path("pageSize") Integer pageSize,
                                                                  @Query("repairCategoryId") String repairCategoryId,
                                                                  @Query("communityCode") String communityCode,
                                                                  @Query("faultStatus") Integer faultStatus);
    /**
     * 申请租房历史
     */
    @GET(SERVICE_COMMON+"/HouseLease/queryPage/{curPage}/{pageSize}")
    Observable<ResponseData<List<HouseLeaseManagerBean>>> getHouseRentData(@Path("curPage") Integer curPage,
                                                                        @Path("pageSize") Integer pageSize,
                                                                        @Query("communityCode") String communityCode,
                                                                        @Query("memberCode") String memberCode);
    /**
     * 访客历史
     */
    @GET(SERVICE_COMMON+"/VisitorRegister/queryPage/{curPage}/{pageSize}")
    Observable<ResponseData<List<VisitorHistoryBean>>> getVisitorHistory(@Path("curPage") Integer curPage,
                                                                          @Path("pageSize") Integer pageSize,
                                                                          @Query("communityCode") String communityCode,
                                                                          @Query("memberCode") String memberCode,@Query("visitorStatus") Integer visitorStatus);

    /**
     * 预约到访
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON+"/VisitorRegister/appointment")
    Observable<ResponseData<String>> visitorReservation(@Field("communityCode") String communityCode,
                                      @Field("memberCode") String memberCode,
                                      @Field("receptionistId") String receptionistId,
                                      @Field("receptionistName") String receptionistName,
                                      @Field("buildingHouseCode") String buildingHouseCode,
                                      @Field("receptionistAddress") String receptionistAddress,
                                      @Field("visitStartTime") String visitStartTime,
                                      @Field("visitEndTime") String visitEndTime,
                                      @Field("visitorName") String visitorName,
                                      @Field("gender") Integer gender,
                                      @Field("phoneNo") String phoneNo,
                                      @Field("validNumber") Integer validNumber,
                                      @Field("visitorNumber") Integer visitorNumber,
                                      @Field("visitorAccompanying") String visitorAccompanying,
                                      @Field("plateNo") String plateNo);

    /**
     * 我的住宅Qr
     */
    @POST(SERVICE_COMMON+"/MemberCode/memberBarCode")
    Observable<ResponseData<OwnerQRcodeBean>> getOwnerQR(@Query("communityCode") String communityCode,
                                                         @Query("communityName") String communityName,
                                                         @Query("memberCode") String memberCode,
                                                         @Query("memberName") String memberName,
                                                         @Query("personId") String personId,
                                                         @Query("buildingHouseCode") String buildingHouseCode,
                                                         @Query("buildingHouseName") String buildingHouseName);
    /**
     * 住宅二维码历史
     */
    @GET(SERVICE_BUILDING_COMMON+"/device/findDeviceEventsByCodes/{curPage}/{pageSize}")
    Observable<ResponseData<List<OwnerQRCodeHistoryBean>>> getOwnerQrHistory(@Path("curPage") Integer curPage,
                                                              @Path("pageSize") Integer pageSize,
                                                              @Query("memberCode") String memberCode,
                                                              @Query("communityCode") String communityCode
                                        );
    /**
     * 申请出租界面
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON+"/HouseLease/save")
    Observable<ResponseData<Object>> houseRentSave(@Field("communityCode") String communityCode,
                                             @Field("communityName") String communityName,
                                             @Field("memberCode") String memberCode,
                                             @Field("memberName") String memberName,
                                             @Field("houseMemberCode") String houseMemberCode,
                                             @Field("buildingHouseCode") String buildingHouseCode,
                                             @Field("buildingHouseName") String buildingHouseName,
                                             @Field("description") String description,
                                             @Field("mobile") String mobile,
                                             @Field("lseaseImages") String leaseImages,
                                             @Field("buildingModelCode") String buildingHouseModelCode,
                                             @Field("buildingModelName") String buildingModelName
                                             );

    /**
     * 忘记密码
     * @param memberPassword
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON_SECURITY+"/user/forgot")
    Observable<ResponseData<String>> forgot(@Field("memberPhone") String phone,
                                            @Field("memberPassword") String memberPassword,
                                            @Field("validateCode") String code);

    /**
     * 验证码接口
     * @param validateCodeType 验证码类型
     */
    @GET(SERVICE_COMMON_SECURITY+"/validateCode/sendValidateCode")
    Observable<ResponseData<String>> getAuthCode(@Query("memberPhone") String phone,
                                     @Query("validateType") String validateCodeType);

    /**
     * 账号密码登入
     * @param memberPhone
     * @param memberPassword
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON_SECURITY+"/user/login")
    Observable<ResponseData<LoginUserData>> login(@Field("memberPhone") String memberPhone,
                                                  @Field("memberPassword") String memberPassword);
    /**
     * 注销登入
     */
    @POST(SERVICE_COMMON_SECURITY+"/user/logout")
    Observable<ResponseData<Object>> logout();

    /**
     * 注册接口
     * @param memberPhone
     * @param memberPassword
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON_SECURITY+"/member/register")
    Observable<ResponseData<String>> register(@Field("memberPhone") String memberPhone,
                                              @Field("memberPassword") String memberPassword,
                                              @Field("validateCode") String validateCode);
    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON_SECURITY+"/member/modifyPassword")
    Observable<ResponseData<Object>> changePsd(@Field("password") String password,@Field("newPassword") String newPassword);
    /**
     * 创建报事报修
     * @param repairCategoryId
     * @param repairFaultId
     * @param communityCode
     * @param communityName
     * @param memberCode
     * @param memberName
     * @param houseMemberCode
     * @param repairAddress
     * @param content
     * @param repairTime
     * @param timeSpace
     * @param buildingHouseCode
     * @param fileUrl
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON+"/Repair/save")
    Observable<ResponseData<Object>> repairUpdate(@Field("repairCategoryId") String repairCategoryId,
                                        @Field("repairFaultId") String repairFaultId,
                                        @Field("communityCode") String communityCode,
                                        @Field("communityName") String communityName,
                                        @Field("memberCode") String memberCode,
                                        @Field("memberName") String memberName,
                                        @Field("houseMemberCode") String houseMemberCode,
                                        @Field("repairAddress") String repairAddress,
                                        @Field("content") String content,
                                        @Field("repairTime") String repairTime,
                                        @Field("timeSpace") String timeSpace,
                                        @Field("buildingHouseCode") String buildingHouseCode,
                                        @Field("repairImages") String fileUrl);

    /**
     * uploadImg
     * @param fileUpload
     */
    @Multipart
    @POST(SERVICE_COMMON+"/File/fileupload")
    Observable<ResponseData<String>> updateImg(@PartMap Map<String, RequestBody> textUpload, @PartMap Map<String, RequestBody> fileUpload);
    /**
     * uploadSuggestion
     * @param proposaleImages
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON+"/MemberProposale/save")
    Observable<ResponseData<Object>> updateSuggestion(@Field("categoryId")String categoryId,
            @Field("communityCode") String communityCode,
                                                      @Field("memberCode") String memberCode,
                                                      @Field("memberName") String memberName,
            @Field("mobile") String mobile,
            @Field("description") String description,
            @Field("status") Integer status,
            @Field("proposaleImages") String proposaleImages);
    /**
     * 版本
     */
    @GET(SERVICE_COMMON+"/Version/checkForUpdates")
    Observable<ResponseData<VersionBean>> checkUpdate();

    /**
     * 楼栋数量获取
     * @param pageNum
     * @param pageSize
     * @param communityCode
     */
    @GET(SERVICE_COMMON+"/CommunityAuth/list/{curPage}/{pageSize}")
    Observable<ResponseData<List<BuildingBean>>> getBuildingCounts(@Path("curPage") Integer pageNum,
                                                        @Path("pageSize") Integer pageSize,
                                                        @Query("communityCode") String communityCode);
    /**
     * 更新个人信息
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON_SECURITY+"/member/update")
    Observable<ResponseData<Object>> modifyUserInfo(@Field("memberCode") String memberCode,
                                                     @Field("memberUsername") String memberUsername,
                                                     @Field("memberName") String memberName,
                                                     @Field("memberSex") String memberSex,
                                                     @Field("memberPhone") String memberPhone,
                                                     @Field("memberPicUrl") String memberPicUrl);

    /**
     * 用户信息
     */
    @GET(SERVICE_COMMON_SECURITY+"/member/app/MemberInfo")
    Observable<ResponseData<User>> getUserInfo();

    /**
     * 更新人脸认证头像
     * @param houseMemberCode
     * @param memberCode
     * @param buildingHouseCode
     * @param memberPicFaceUrl
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON+"/CommunityAuth/house/faceAuth")
    Observable<ResponseData> setFaceIconUpdate(@Field("houseMemberCode") String houseMemberCode,
                                       @Field("memberCode") String memberCode,
                                       @Field("buildingHouseCode") String buildingHouseCode,
                                       @Field("memberPicFaceUrl") String memberPicFaceUrl);
    /**
     * 认证信息
     */
    @GET(SERVICE_COMMON+"/HomePage/find/CommunityAuth")
    Observable<ResponseData<List<CommunityBean>>> getCertificationStatus(@Query("memberPhone") String memberPhone,
                                                             @Query("communityCode") String communityCode);


    /**
     * 小区列表查询
     */
    @GET(SERVICE_COMMON+"/CommunityAuth/find/CommunityList")
    Observable<ResponseData<List<CommunityBean>>> searchCommunityList(@Query("adCode")String adCode);

    /**
     * 楼栋认证
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON+"/CommunityAuth/house/save")
    Observable<ResponseData> saveHouseCertification(@Field("houseMemberCode") String houseMemberCode,
                                                    @Field("communityCode") Long communityCode,
                                                    @Field("memberCode") String memberCode,
                                                    @Field("buildingHouseCode") Long buildingHouseCode,
                                                    @Field("memberName") String memberName,
                                                    @Field("identity") String identity,
                                                    @Field("memberPhone") String memberPhone,
                                                    @Field("memberCertificateNo")String memberCertificateNo,
                                                    @Field("memberSex") String memberSex,
                                                    @Field("memberPicFaceUrl") String memberPicFaceUrl);

    /**
     * 管家
     */
    @GET(SERVICE_BUILDING_COMMON+"/CommunityButler/findByHouseCode/{houseCode}")
    Observable<ResponseData<HouseKeeperBean>> getHouseKeeper(@Path("houseCode") String houseCode);

    /**
     * 增加绑定房屋
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON+"/CommunityHouseService/house/houseMember/add")
    Observable<ResponseData<Object>> addHouse(@Field("communityCode") String communityCode,
                                        @Field("buildingHouseCode") String buildingHouseCode,
                                        @Field("identity") String identity);
    /**
     * 添加认证
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON+"/CommunityHouseService/house/houseMember/addMember")
    Observable<ResponseData<Object>> modifyHouseMember(@Field("communityCode")String communityCode,
                                                       @Field("buildingHouseCode")String buildingHouseCode,
                                                       @Field("memberName")String memberName,
                                                       @Field("memberSex")String memberSex,
                                                       @Field("identity")String identity,
                                                       @Field("memberCertificateNo")String memberCertificateNo,
                                                       @Field("memberPhone")String memberPhone,
                                                       @Field("houseMemberCode")String houseMemberCode,
                                                       @Field("memberPicFaceUrl")String memberPicFaceUrl);

    /**
     * 未审批时删除认证接口
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON+"/CommunityHouseService/removeHouseMember")
    Observable<ResponseData<Object>> removeHouseMember(@Field("houseMemberCode")String houseMemberCode);

    /**
     * 认证接口
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON+"/CommunityHouseService/confirm/house")
    Observable<ResponseData<Object>> confirmHouse(@Field("houseMemberCode")String houseMemberCode,
                                                      @Field("auditStatus")Integer auditStatus);
    /**
     * 解绑房屋
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON+"/CommunityHouseService/delete")
    Observable<ResponseData<Object>> deleteCommunity(@Field("communityCode")String communityCode);


    /**
     * 查询房屋信息
     * @param pageNum
     * @param pageSize
     * @param communityCode
     * @param buildingHouseCode
     */
    @GET(SERVICE_COMMON+"/CommunityHouseService/find/MemberHouseByParam")
    Observable<ResponseData<List<CommunityBean>>> getHouseInfo(@Query("memberPhone") String pageNum,
                                                        @Query("memberCode") String pageSize,
                                                        @Query("communityCode") String communityCode,
                                                        @Query("buildingHouseCode") String buildingHouseCode);
    /**
     * 获取朋友圈板块
     * @param isHide
     */
    @GET(SERVICE_FRIENDS+"/categorie/lists")
    Observable<ResponseData<List<FriendsPlateBean>>> getPlateList(@Query("isHide") Integer isHide, @Query("communityCode")String communityCode);
    /**
     * 根据板块ID查看贴子列表
     */
    @GET(SERVICE_FRIENDS+"/post/queryPage/{curPage}/{pageSize}")
    Observable<ResponseData<List<FriendsCircleBean>>> getPostList(@Path("curPage") Integer pageNum,
                                                                  @Path("pageSize") Integer pageSize,
                                                                  @Query("categorieId") String categorieId,
                                                                  @Query("communityCode")String communityCode,
                                                                  @Query("content") String content,
                                                                  @Query("status") Integer status
                                                                  );

    /**
     * 贴子回复列表
     * @param commentId
     * @param curPage
     * @param pageSize
     */
    @GET(SERVICE_FRIENDS+"/post/comment/{commentId}/dialog/{curPage}/{pageSize}")
    Observable<ResponseData<FriendsCircleBean.CommentsBean>> getPostReplyList(@Path("commentId") String commentId,
                                                                      @Path("curPage") Integer curPage,
                                                                      @Path("pageSize") Integer pageSize);
    /**
     * 根据板块ID查看二手列表
     * @param categorieId
     * @param communityCode
     * @param status
     */
    @GET(SERVICE_FRIENDS+"/post/queryPage/{curPage}/{pageSize}")
    Observable<ResponseData<List<FriendsCircleBean>>> getSecondPostFilterList(@Path("curPage") Integer curPage,
                                                                          @Path("pageSize") Integer pageSize,
                                                                          @Query("categorieId") String categorieId,
                                                                          @Query("communityCode")String communityCode,
                                                                          @Query("status") Integer status,
                                                                          @Query("money") Double money,
                                                                          @Query("maxMoney") Double maxMoney,
                                                                          @Query("isNew") Integer isNew,
                                                                          @Query("productItemId") Integer productItemId

                                                                          );
    /**
     * 个人留言
     */
    @GET(SERVICE_FRIENDS+"/comment/personals/{curPage}/{pageSize}")
    Observable<ResponseData<List<FriendsUserMainCommentBean>>> getUserMainCommentList(@Path("curPage") Integer pageNum,
                                                                      @Path("pageSize") Integer pageSize,
                                                                      @Query("memberId") String categorieId,
                                                                      @Query("status") Integer status,
                                                                      @Query("communityCode")String communityCode);
    /**
     * 个人圈子
     */
    @GET(SERVICE_FRIENDS+"/post/queryPage/{curPage}/{pageSize}")
    Observable<ResponseData<List<FriendsCircleBean>>> getUserMainList(@Path("curPage") Integer pageNum,
                                                                  @Path("pageSize") Integer pageSize,
                                                                  @Query("memberId") String categorieId,
                                                                  @Query("communityCode")String communityCode,
                                                                  @Query("status") Integer status,
                                                                  @Query("isLike")Integer isLike);
    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST(SERVICE_FRIENDS+"/like/{postId}")
    Observable<ResponseData<Object>> setIsLike(@Path("postId") String postId,
                                               @Field("communityCode")String communityCode,
                                               @Field("likeType") Integer likeType);
    /**
     * 发布内容
     */
    @FormUrlEncoded
    @POST(SERVICE_FRIENDS+"/post/save")
    Observable<ResponseData<Object>> friendsPost(@Field("postType")String postType,
                                                 @Field("memberId")String memberId,
                                                 @Field("categorieId")String categorieId,
                                                 @Field("communityCode")String communityCode,
                                                 @Field("status")Integer status,
                                                 @Field("parentPostId")String parentPostId,
                                                 @Field("content")String content,
                                                 @Field("contentDesc")String contentDesc,
                                                 @Field("photos")String photos,
                                                 @Field("money")Integer money,
                                                 @Field("isNew")Integer isNew,
                                                 @Field("productItemId")Integer productItemId,
                                                 @Field("isExchange")Integer isExchange);
    /**
     * 删除话题
     */
    @DELETE(SERVICE_FRIENDS+"/post/delete/{postId}")
    Observable<ResponseData<Object>> deletePost(@Path("postId") String postId);

    /**
     * 举报贴子、评论
     */
    @FormUrlEncoded
    @POST(SERVICE_FRIENDS+"/complaints/save")
    Observable<ResponseData<Object>> friendsComplaint(@Field("memberId")String memberId,
                                                      @Field("postId")String postId,
                                                      @Field("postType")Integer postType,
                                                      @Field("content")String content,
                                                      @Field("complaintsTypeId")String complaintsTypeId,
                                                      @Field("complaintsTypeName")String complaintsTypeName,
                                                      @Field("communityCode")String communityCode,
                                                      @Field("commentId")String commentId);
    /**
     * 删除评论
     */
    @DELETE(SERVICE_FRIENDS+"/comment/delete/{commentId}")
    Observable<ResponseData<Object>> deleteCommented( @Path("commentId") String commentId);

    /**
     * 评论回复
     */
    @FormUrlEncoded
    @POST(SERVICE_FRIENDS+"/comment/{commentId}/reply")
    Observable<ResponseData<Object>> commentedReply(@Path("commentId") String commentId,
                                                  @Field("communityCode")String communityCode,
                                                  @Field("content")String content);

    /**
     * 在主页评价、回复
     */
    @FormUrlEncoded
    @POST(SERVICE_FRIENDS+"/comment/{postId}")
    Observable<ResponseData<Object>> postReply(@Path("postId") String postId,
                                                    @Field("communityCode")String communityCode,
                                                    @Field("content")String content);
    /**
     * 获取贴子详情
     */
    @GET(SERVICE_FRIENDS+"/post/app/{postId}")
    Observable<ResponseData<FriendsCircleBean>> getPostDetail(@Path("postId") String postId);

    /**
     * 根据话题ID查看话题贴子列表
     */
    @GET(SERVICE_FRIENDS+"/post/app/topic/{postId}/{curPage}/{pageSize}")
    Observable<ResponseData<FriendsCircleBean>> getTopicList(@Path("postId") String pageNum,
                                                             @Path("curPage") Integer curPage,
                                                             @Path("pageSize") Integer pageSize);

    /**
     * This is the only method here that returns a plain Retrofit Call rather than an Observable. A
     * caller can run it on the current thread with execute() or queue it with enqueue(). The
     * refresh token goes as the form field refresh_token, and the reply is a ResponseData wrapping
     * a TokenBean.
     */
    @FormUrlEncoded
    @POST(SERVICE_COMMON_SECURITY+"/oauth/token/refresh")
    Call<ResponseData<TokenBean>> reFreshToken(@Field("refresh_token")String refreshToken);
}
