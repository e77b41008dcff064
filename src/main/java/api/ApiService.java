/*
 * Declares the backend calls as Retrofit methods, and Retrofit builds their implementation. Each
 * method returns a Call, which runs once through execute or enqueue; clone it to retry. GET
 * methods put their arguments in the query string, FormUrlEncoded POSTs send them as form fields,
 * and the Body POSTs are serialized by the client's Gson converter. A null String argument drops
 * its parameter or field, while int arguments are always sent. Methods taking Url use a full
 * address in place of the base URL and path. Several paths serve more than one method, which
 * differ only in the parameters they send.
 */
package api;

import com.tornevo.core.model.AppCategoryResponseModel;
import com.tornevo.core.model.InstructorResponseModel;
import com.tornevo.core.model.SliderResponse;
import com.tornevo.core.model.StatusResponseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's REST backend (Retrofit). Paths are plain and consistent: the resource name, e.g.
 * {@code @GET("sliders")}, with ids and offsets as query or form fields named like the item fields
 * they filter. Every endpoint here has a route in the stub server (stubs/server/ApiServer.java).
 */
public interface ApiService {

    /**
     * categoryId is left out of the query when null, while userId is an int and is always sent.
     */
    @GET("sliders")
    Call<SliderResponse> getSliders(@Query("category_id") String categoryId, @Query("user_id") int userId);

    /**
     * Unlike getSliders, the user id goes as a String and the parent id as an int, so parent_id is
     * always in the query.
     */
    @GET("app_categories")
    Call<AppCategoryResponseModel> getAppCategories(@Query("parent_id") int parentId, @Query("user_id") String userId);

    /**
     * Sends only id. A null id sends the bare path.
     */
    @GET("instructors")
    Call<InstructorResponseModel> getInstructors(@Query("id") String id);

    /**
     * A form POST carrying the phone and the device id; the reply is a plain status model.
     */
    @FormUrlEncoded
    @POST("otp")
    Call<StatusResponseModel> getOtp(@Field("phone") String phone, @Field("device_id") String deviceId);

    /**
     * Sends the entered code, the device id and the email in one form body. The sign-in data comes
     * back as OTPSignInResponse.
     */
    @FormUrlEncoded
    @POST("verify_otp")
    Call<com.tornevo.core.model.OTPSignInResponse> verifyOtp(@Field("otp") String otp, @Field("device_id") String deviceId, @Field("email") String email);

    /**
     * Sends only the email. Its reply type is the same one updateName uses.
     */
    @FormUrlEncoded
    @POST("forgot_password")
    Call<com.tornevo.core.model.UpdateNameResponse> forgotPassword(@Field("email") String email);

    /** YouTube Data API search, served by the stand-in at the same base URL. */
    @GET("youtube/v3/search")
    Call<com.tornevo.core.model.YoutubeDataApiModel> searchVideos(@Query("part") String part, @Query("key") String key, @Query("channelId") String channelId,
                                                                  @Query("order") String order, @Query("maxResults") int maxResults);

    /**
     * Posts a key and its new status as form fields; the reply is a plain status.
     */
    @FormUrlEncoded
    @POST("youtube_api_keys/status")
    Call<StatusResponseModel> updateApiKeyStatus(@Field("api_key") String apiKey, @Field("status") String status);

    /**
     * This is the first of three methods on the courses path, which differ only in their query
     * parameters. This one sends user_id alone.
     */
    @GET("courses")
    Call<com.tornevo.core.model.CourseListResponse> getCourses(@Query("user_id") String userId);

    /**
     * Same path as getCourses, with id added to pick one course. The reply is still the list
     * model.
     */
    @GET("courses")
    Call<com.tornevo.core.model.CourseListResponse> getCourse(@Query("id") String courseId, @Query("user_id") String userId);

    /**
     * The argument named categoryId is sent under the query name examCategory.
     */
    @GET("courses")
    Call<com.tornevo.core.model.CourseListResponse> getCategoryCourses(@Query("examCategory") String categoryId, @Query("user_id") String userId);

    // ---- courses (course categories) ----

    @GET("course_categories")
    Call<com.tornevo.core.model.CourseCategoriesModel> getCourseCategories();

    /** The categories of the selected stack: its own base URL + "get/coursecategories". */
    @GET
    Call<com.tornevo.core.model.CourseCategoriesModel> getCourseCategories(@retrofit2.http.Url String url);

    // ---- profile, help, feed, current affairs, quick links, search ----

    @GET("profile")
    Call<com.tornevo.core.model.GeneralResponse> getGeneralProfile(@Query("id") int userId);

    /**
     * Takes the user id as a String, while getGeneralProfile takes it as an int. Both end up as
     * text on the wire.
     */
    @FormUrlEncoded
    @POST("profile/name")
    Call<com.tornevo.core.model.UpdateNameResponse> updateName(@Field("id") String userId, @Field("name") String name);

    /**
     * Takes no parameters, so the request is the bare path.
     */
    @GET("authorization")
    Call<StatusResponseModel> checkAuthorization();

    /**
     * Sends six form fields, with the argument imageUrl going out as image. Any null field is left
     * out of the body.
     */
    @FormUrlEncoded
    @POST("help")
    Call<StatusResponseModel> submitHelpRequest(@Field("email") String email, @Field("name") String name, @Field("phone") String phone,
                                                @Field("category") String category, @Field("message") String message, @Field("image") String imageUrl);

    /**
     * Each map entry becomes one query parameter. Retrofit rejects a null map, key or value with
     * IllegalArgumentException.
     */
    @GET("feeds")
    Call<com.tornevo.core.model.FeedResponseModel> getFeeds(@retrofit2.http.QueryMap java.util.Map<String, String> params);

    /**
     * start is an int and is always sent; language is dropped when null.
     */
    @GET("current_affairs")
    Call<com.tornevo.core.model.CurrentAffairBytesResponseModel> getCurrentAffairBytes(@Query("start") int start, @Query("language") String language);

    /**
     * The argument named qid is sent under the query name start.
     */
    @GET("quick_links")
    Call<com.tornevo.core.model.QuickLinkResponseModel> getQuickLinks(@Query("start") int qid);

    /**
     * Retrofit URL-encodes the query text, so spaces and symbols reach the server as typed.
     */
    @GET("search")
    Call<com.tornevo.core.model.SearchResponseModel> search(@Query("query") String query);

    // ---- store, study material, purchases (store helper) ----
    @GET("books")
    Call<com.tornevo.core.model.NewBookResponseModel> getNewBooks(@Query("category") String category, @Query("sub_category") String subCategory);

    /**
     * Takes no parameters, unlike getNewBooks, which sends a category and a sub-category.
     */
    @GET("book_categories")
    Call<com.tornevo.core.model.CategorizedBookResponseModel> getCategorizedBooks();

    /**
     * Filters are passed as a map, so each caller chooses which query names go out. Null keys and
     * values are rejected, as for getFeeds.
     */
    @GET("study_material")
    Call<com.tornevo.core.model.MaterialResponse> getStudyMaterial(@retrofit2.http.QueryMap java.util.Map<String, String> params);

    /**
     * Sends eight form fields. price and itemid are ints and always sent, while any null String
     * field is left out.
     */
    @FormUrlEncoded
    @POST("purchase_initiate")
    Call<com.tornevo.core.model.PaymentResponse> purchaseCourse(@Field("user_id") String userId, @Field("price") int price, @Field("discount") String discount, @Field("itemid") int itemId, @Field("title") String title, @Field("plan_id") String planId, @Field("emi") String emi, @Field("parent_id") String parentId);

    /**
     * Adds the coupon code and the payment's order_id, payment_id and signature to the purchase
     * fields. There is no discount field here, unlike purchaseCourse.
     */
    @FormUrlEncoded
    @POST("purchase_with_coupon")
    Call<com.tornevo.core.model.PaymentResponse> purchaseWithCoupon(@Field("user_id") String userId, @Field("price") int price, @Field("itemid") int itemId, @Field("coupon_code") String couponCode, @Field("plan_id") String planId, @Field("emi") String emi, @Field("order_id") String orderId, @Field("payment_id") String paymentId, @Field("signature") String signature, @Field("parent_id") String parentId);

    /**
     * category_id and start go out as query parameters, and start, an int, is always present.
     */
    @GET("pdf_notes")
    Call<com.tornevo.core.model.PDFNotesDynamicListResponseModel> getPdfNotes(@Query("category_id") String categoryId, @Query("start") int start);

    /**
     * Lists the purchases of one user id.
     */
    @GET("my_purchases")
    Call<com.tornevo.core.model.MyPurchaseResponse> getMyPurchases(@Query("user_id") String userId);

    /**
     * The query name courseid has no underscore, unlike course_id elsewhere. Each name has to
     * match the one the server reads exactly.
     */
    @GET("telegram_links")
    Call<com.tornevo.core.model.TelegramResponse> getTelegramLinks(@Query("courseid") String courseId, @Query("type") String type);

    /**
     * The map rules are the same as for getFeeds. The path is fixed here, unlike in the Url
     * variant that follows.
     */
    @GET("live_upcoming_course_classes")
    Call<com.tornevo.core.model.LiveUpcomingResponse> getLiveUpcomingCourseClasses(@retrofit2.http.QueryMap java.util.Map<String, String> params);

    /**
     * The url argument replaces the base URL and the path entirely, and the map entries are still
     * appended as query parameters.
     */
    @GET
    Call<com.tornevo.core.model.LiveUpcomingResponse> getLiveUpcomingCourseClassesByUrl(@retrofit2.http.Url String url, @retrofit2.http.QueryMap java.util.Map<String, String> params);

    /** Exam-special videos, a page from the given offset, with the total. */
    /** The course's live, upcoming and recorded classes. */
    @GET("recorded_upcoming")
    Call<com.tornevo.core.model.RecordedUpcomingResponseModel> getRecordedUpcoming(@Query("courseid") String courseId, @Query("user_id") String userId);

    /** The user's recently added recorded classes, newest first, a page from the offset (optionally of one course). */
    @GET("recent_classes")
    Call<com.tornevo.core.model.AllRecordResponse> getRecentClasses(@Query("start") int start, @Query("courseid") String courseId, @Query("user_id") String userId);

    /**
     * Same path as getRecentClasses, sending only id to fetch one record. The reply uses the same
     * list model.
     */
    @GET("recent_classes")
    Call<com.tornevo.core.model.AllRecordResponse> getRecord(@Query("id") String recordId);

    /** The playable files (progressive renditions) of a recorded class. */
    @GET("video_files")
    Call<com.tornevo.core.model.ProgressiveResponse> getVideoFiles(@Query("record_id") String recordId);

    /** The quiz attached to a recorded class. */
    @GET("video_quizzes")
    Call<com.tornevo.core.model.QuizTitlesResponseModel> getVideoQuiz(@Query("video_id") String videoId, @Query("user_id") String userId);

    /**
     * start is a String here, unlike the int offsets elsewhere, so a null start drops the
     * parameter.
     */
    @GET("ep_special")
    Call<com.tornevo.core.model.EPSpecialResponse> getEpSpecial(@Query("start") String start);

    /**
     * item_id and item_type are ints and always sent; action names what was done, as text.
     */
    @FormUrlEncoded
    @POST("user_actions")
    Call<StatusResponseModel> recordAction(@Field("user_id") String userId, @Field("item_id") int itemId, @Field("item_type") int itemType, @Field("action") String action);

    /**
     * Heads a chain of calls: subjects, then the topics of a subject, the concepts of a topic and
     * the records of a concept. Each call adds one more id to those of the call before.
     */
    @GET("course_subjects")
    Call<com.tornevo.core.model.MyCourseStudyResponse> getCourseSubjects(@Query("courseid") String courseId);

    /**
     * Needs the course id and the subject id together.
     */
    @GET("course_topics")
    Call<com.tornevo.core.model.AllTopicResponse> getCourseTopics(@Query("courseid") String courseId, @Query("subjectid") String subjectId);

    /**
     * Adds topicid to the course and subject ids.
     */
    @GET("course_concepts")
    Call<com.tornevo.core.model.AllConceptResponse> getCourseConcepts(@Query("courseid") String courseId, @Query("subjectid") String subjectId, @Query("topicid") String topicId);

    /**
     * Takes all four ids, and none of their query names has an underscore.
     */
    @GET("course_records")
    Call<com.tornevo.core.model.AllRecordResponse> getCourseRecords(@Query("courseid") String courseId, @Query("subjectid") String subjectId, @Query("topicid") String topicId, @Query("conceptid") String conceptId);

    // ---- quizzes ----

    @GET("quiz_exams")
    Call<com.tornevo.core.model.QuizExamResponseModel> getQuizExams();

    /** Quiz titles of one exam ("-1" = every exam), newest first, from an offset; marked attempted for the user. */
    @GET("quizzes")
    Call<com.tornevo.core.model.QuizTitlesResponseModel> getQuizTitles(@Query("start") int start, @Query("exam") String exam, @Query("user_id") String userId);

    /**
     * Uses course_id with an underscore, unlike the courseid sent by the course content calls.
     */
    @GET("course_quizzes")
    Call<com.tornevo.core.model.QuizTitlesResponseModel> getCourseQuizzes(@Query("course_id") String courseId, @Query("user_id") String userId);

    /**
     * Fetches the questions of one quiz by quiz_id.
     */
    @GET("quiz_questions")
    Call<com.tornevo.core.model.QuizQuestionsResponseModel> getQuizQuestions(@Query("quiz_id") String quizId);

    /** Records an attempt (answers + the key of the uploaded answers file); answers the checked result. */
    @POST("quiz_attempts")
    Call<com.tornevo.core.model.QuizSolutionResponseModel> saveQuizAttempt(@retrofit2.http.Body com.tornevo.core.model.QuizAttemptRequestModel request);

    /**
     * Has the same reply type as saveQuizAttempt and sends the quiz and user ids.
     */
    @GET("quiz_solution")
    Call<com.tornevo.core.model.QuizSolutionResponseModel> getQuizSolution(@Query("quiz_id") String quizId, @Query("user_id") String userId);

    /**
     * Sends the same two ids as getQuizSolution; the reply is a rank model.
     */
    @GET("quiz_rank")
    Call<com.tornevo.core.model.RankResponse> getQuizRank(@Query("quiz_id") String quizId, @Query("user_id") String userId);

    // ---- purchase: coupon, Paytm checksum, purchase record, lead ----

    @FormUrlEncoded
    @POST("apply_discount")
    Call<com.tornevo.core.model.DiscountResponseModel> applyDiscount(@Field("coupon_code") String couponCode, @Field("user_id") String userId,
                                                                    @Field("item_type") String itemType, @Field("item_id") String itemId);

    /**
     * The field names are upper case and are sent exactly as written. All eight values are
     * Strings, so the amount travels as text.
     */
    @FormUrlEncoded
    @POST("paytm_checksum")
    Call<com.tornevo.core.model.Checksum> generateChecksum(@Field("MID") String mId, @Field("ORDER_ID") String orderId, @Field("CUST_ID") String custId,
                                                          @Field("CHANNEL_ID") String channelId, @Field("TXN_AMOUNT") String txnAmount,
                                                          @Field("WEBSITE") String website, @Field("CALLBACK_URL") String callBackUrl,
                                                          @Field("INDUSTRY_TYPE_ID") String industryTypeId);

    /**
     * user_id and plan_id are ints here, while most other calls send the user id as a String.
     */
    @FormUrlEncoded
    @POST("purchases")
    Call<com.tornevo.core.model.PaymentResponse> savePurchase(@Field("user_id") int userId, @Field("plan_id") int planId, @Field("plan_name") String planName,
                                                             @Field("item_type") int itemType, @Field("item_id") String itemId, @Field("course_type") String courseType,
                                                             @Field("discount") String discount, @Field("price_plan_id") String pricePlanId);

    /**
     * plan_id and amount are ints and always sent; a null message is left out.
     */
    @FormUrlEncoded
    @POST("leads")
    Call<com.tornevo.core.model.PaymentResponse> insertLead(@Field("user_id") String userId, @Field("plan_id") int planId, @Field("amount") int amount,
                                                           @Field("message") String message);

    // ---- orders (Razorpay) and demo requests ----

    @FormUrlEncoded
    @POST("razorpay_orders")
    Call<com.tornevo.core.model.RazorPayOrderModel> createRazorPayOrder(@Field("user_id") String userId, @Field("item_id") int itemId, @Field("item_type") int itemType,
                                                                       @Field("amount") String amount, @Field("quantity") String quantity, @Field("price_plan_id") String pricePlanId);

    /**
     * The argument courseId is sent as item_id, and the address, state and pincode go in the same
     * form body.
     */
    @FormUrlEncoded
    @POST("course_orders")
    Call<com.tornevo.core.model.RazorPayOrderModel> createCourseOrder(@Field("user_id") String userId, @Field("item_id") int courseId, @Field("item_type") int itemType,
                                                                     @Field("coupon_code") String couponCode, @Field("quantity") String quantity, @Field("quantity_extra") String quantityExtra,
                                                                     @Field("address") String address, @Field("state") String state, @Field("pincode") String pincode,
                                                                     @Field("price_plan_id") String pricePlanId);

    /**
     * Sends two plan fields: plan_id from the int pricePlanId and price_plan_id from the String
     * pricePlanId2. item_type is a String here but an int in createRazorPayOrder.
     */
    @FormUrlEncoded
    @POST("live_class_orders")
    Call<com.tornevo.core.model.RazorPayOrderModel> createLiveClassOrder(@Field("user_id") String userId, @Field("item_id") int courseId, @Field("plan_id") int pricePlanId,
                                                                        @Field("coupon_code") String couponCode, @Field("activity_id") String activityId,
                                                                        @Field("quantity") String quantity, @Field("item_type") String itemType,
                                                                        @Field("price_plan_id") String pricePlanId2);

    /**
     * Three form fields: the user, the course and the phone.
     */
    @FormUrlEncoded
    @POST("demo_requests")
    Call<StatusResponseModel> requestDemo(@Field("user_id") String userId, @Field("course_id") String courseId, @Field("phone") String phone);

    // ---- doubts (course doubts, comments, instant doubts) ----

    @GET("doubts")
    Call<com.tornevo.core.model.DoubtListResponse> getDoubts(@Query("user_id") String userId, @Query("course_id") String courseId);

    /**
     * The image travels as base64 text inside a form field, and form encoding enlarges it further.
     * A null image leaves the field out.
     */
    @FormUrlEncoded
    @POST("doubts")
    Call<com.tornevo.core.model.CustomResponse> postDoubt(@Field("user_id") String userId, @Field("course_id") String courseId, @Field("exam_id") String examId,
                                                          @Field("teacher_id") String teacherId, @Field("doubt") String doubt, @Field("image") String imageBase64);

    /**
     * Deleting is a POST to a sub-path carrying the doubt's id, not an HTTP DELETE.
     */
    @FormUrlEncoded
    @POST("doubts/delete")
    Call<com.tornevo.core.model.CustomResponse> deleteDoubt(@Field("id") String doubtId);

    /**
     * Sends course_id to the fixed path; getDoubtExamsByUrl sends it to a full URL instead.
     */
    @GET("doubt_exams")
    Call<com.tornevo.core.model.DoubtExamsResponse> getDoubtExams(@Query("course_id") String courseId);

    /** The exams of the selected stack: its own base URL + "doubt/get_doubt_exams". */
    @GET
    Call<com.tornevo.core.model.DoubtExamsResponse> getDoubtExamsByUrl(@retrofit2.http.Url String url, @Query("course_id") String courseId);

    /** The FAQs of a course (params: course_id). */
    @GET("course_faqs")
    Call<com.tornevo.core.model.FaqResponse> getCourseFaqs(@retrofit2.http.QueryMap java.util.Map<String, String> params);

    /** The teachers shown on a course's detail page (params: course_id). */
    @GET("course_faculty")
    Call<com.tornevo.core.model.FacultyResponse> getCourseFaculty(@retrofit2.http.QueryMap java.util.Map<String, String> params);

    /**
     * course_id is an int here, the same query name that other calls send as a String.
     */
    @GET("teachers")
    Call<com.tornevo.core.model.TeachersResponse> getTeachersByCourse(@Query("course_id") int courseId);

    /** The teachers of the selected stack: its own base URL + "get/getteacherbycourse". */
    @GET
    Call<com.tornevo.core.model.TeachersResponse> getTeachersByUrl(@retrofit2.http.Url String url, @Query("course_id") int courseId);

    /**
     * GET and POST share this path; the GET reads a doubt's comments.
     */
    @GET("doubt_comments")
    Call<com.tornevo.core.model.DoubtCommentsResponse> getDoubtComments(@Query("doubt_id") String doubtId);

    /**
     * Posts a comment, with an optional base64 image, to the same path that getDoubtComments
     * reads.
     */
    @FormUrlEncoded
    @POST("doubt_comments")
    Call<com.tornevo.core.model.CustomResponse> postDoubtComment(@Field("doubt_id") String doubtId, @Field("user_id") String userId,
                                                                 @Field("comment") String comment, @Field("image") String imageBase64);

    /**
     * Like deleteDoubt, this is a POST to a delete sub-path carrying only the id.
     */
    @FormUrlEncoded
    @POST("doubt_comments/delete")
    Call<com.tornevo.core.model.CustomResponse> deleteDoubtComment(@Field("id") String commentId);

    /**
     * The image here is sent as a URL string, not as base64 as in postDoubt.
     */
    @FormUrlEncoded
    @POST("instant_doubts")
    Call<com.tornevo.core.model.InstantDoubtsResponse> postInstantDoubt(@Field("user_id") String userId, @Field("image") String imageUrl);

    /**
     * Takes a doubt id and reads its answer from a sub-path of instant_doubts.
     */
    @GET("instant_doubts/answer")
    Call<com.tornevo.core.model.InstantDoubtsAnswerResponse> getInstantDoubtAnswer(@Query("doubt_id") String doubtId);

    // course content lists reloaded by the refresh dispatchers (DispatchRefreshListener, DispatchClickListener)
    @GET("course_items")
    Call<com.tornevo.core.model.CourseItemsResponse> getCourseItems(@Query("type") String type, @Query("course_id") String courseId, @Query("parent_id") String parentId,
            @Query("category_id") String categoryId, @Query("query") String query, @Query("start") int start);

    // ---- test series ----

    /** Courses whose exam category and test series whose eligibility is the given eligibility. */
    @GET("eligibility_search")
    Call<com.tornevo.core.model.SearchResponseModel> searchEligibility(@Query("eligibility") String eligibility);

    /** Test series of the user ("-1" = every user's) and of the live flag ("1" live, "-1" any). */
    @GET("test_series")
    Call<com.tornevo.core.model.TestSeriesResponseModel> getTestSeries(@Query("user_ids") String userId, @Query("is_live") String isLive);

    /** A subjective test's uploaded answer sheet becomes the user's attempt of the test. */
    @POST("test_attempts")
    Call<StatusResponseModel> updateTestAttempt(@retrofit2.http.Body com.tornevo.core.model.UpdateTestAttemptRequestModel request);

    /**
     * Sends the test id and the user id; the reply model is the one for subjective tests.
     */
    @GET("test_subjective_attempt")
    Call<com.tornevo.core.model.TestSubjectiveResponseResultModel> getTestSubjectiveAttempt(@Query("test_id") String testId, @Query("user_id") String userId);

    /**
     * Sends four String form fields, with type naming the kind of item reported.
     */
    @FormUrlEncoded
    @POST("reports")
    Call<StatusResponseModel> reportContent(@Field("user_id") String userId, @Field("type") String type, @Field("item_id") String itemId, @Field("message") String message);

    // ---- course timetable ----

    @GET("live_my_courses")
    Call<com.tornevo.core.model.LiveMyCourseResponse> getLiveMyCourses(@retrofit2.http.QueryMap java.util.Map<String, String> params);

    /** The counselling sessions the home opens. */
    @GET("counselling")
    Call<com.tornevo.core.model.CounsellingResponseModel> getCounselling();
    /** The app's configuration (ConfigurationModel) as the first item of data. */
    @GET("configuration")
    Call<com.google.gson.JsonObject> getConfiguration();
    // ---- a test's questions with their solutions and the user's answers ----

    @GET("test_questions")
    Call<com.google.gson.JsonObject> getTestQuestions(@Query("test_id") String testId);

    /** A test series' list whole (its screens show it 15 rows at a time). */
    @GET("course_items")
    Call<com.tornevo.core.model.CourseItemsResponse> getTestSeriesItems(@Query("type") String type, @Query("course_id") String courseId, @Query("parent_id") String parentId);

    // ---- the home menu's screens: featured and free classes, YouTube exams and study, subscriptions, offline centres ----

    @GET("youtube_api_keys")
    Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.YoutubeApiResponseItem>> getYoutubeApiKeys();

    /**
     * ListResponse wraps the items for this call and the calls below it. The channel id is dropped
     * when null.
     */
    @GET("navigation_live_classes")
    Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.NavigationLiveClassDataModel>> getNavigationLiveClasses(@Query("channel_id") String channelId);

    /**
     * Sends course_id to pick the free classes.
     */
    @GET("free_classes")
    Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.FreeClassModel>> getFreeClasses(@Query("course_id") String courseId);

    /**
     * Takes no parameters.
     */
    @GET("youtube_exams")
    Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.YoutubeClassExamListModel>> getYoutubeExams();

    @GET("youtube_study")
    Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.YoutubeClassStudyModel>> getYoutubeStudy();

    @GET("study_pass")
    Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.StudyPassContentData>> getStudyPass();

    /**
     * Takes no parameters. A centre from this list supplies the id that getOfflineCenterCourses
     * needs.
     */
    @GET("offline_centers")
    Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.OfflineCenterModel>> getOfflineCenters();

    /**
     * center_id picks the centre, spelled that way in the query.
     */
    @GET("offline_center_courses")
    Call<com.tornevo.core.model.ListResponse<com.tornevo.core.model.OfflineCenterCourseModel>> getOfflineCenterCourses(@Query("center_id") String centerId);

    /** A taken test's picks ({user_id, test_id, answers: [{question_id, selected}]}); the server checks them and lists the attempt under the test's results. */
    @POST("test_answers")
    Call<com.google.gson.JsonObject> submitTestAnswers(@retrofit2.http.Body com.google.gson.JsonObject attempt);
}
