/*
 * Declares the server endpoints that ApiClient.createService turns into a working client through
 * buildRetrofit. Relative paths resolve against the base URL from getBaseUrl, and its trailing
 * slash makes them append to it, so "login" becomes ".../server/public/common/login". Every call
 * passes through the client's interceptors: they add the shared query parameters and, for the base
 * host only, the Authorization header. Gson then parses each response body into the declared type.
 * Each method returns a Call that runs with execute or enqueue, and enqueue delivers its callbacks
 * on the main thread.
 */
package com.ixdato.calbebex.network;

import com.ixdato.calbebex.model.GeneralResponse;
import com.ixdato.calbebex.model.Template;
import com.ixdato.calbebex.model.complaint.ComplaintResponse;
import com.ixdato.calbebex.model.complaint.ComplaintResponseForId;
import com.ixdato.calbebex.model.customertarget.CustomerTargetResponse;
import com.ixdato.calbebex.model.deliveryreceipt.DeliveryReceiptResponse;
import com.ixdato.calbebex.model.firstsync.FirstSync;
import com.ixdato.calbebex.model.firstsync.forceupdate.ForceUpdate;
import com.ixdato.calbebex.model.forgotpassword.ForgotPassword;
import com.ixdato.calbebex.model.logout.Logout;
import com.ixdato.calbebex.model.message.MessageResponse;
import com.ixdato.calbebex.model.news.NewsResponse;
import com.ixdato.calbebex.model.order.FilterOrderResponse;
import com.ixdato.calbebex.model.order.OrderList;
import com.ixdato.calbebex.model.order.OrderResponseForId;
import com.ixdato.calbebex.model.outstanding.OutstandingResponse;
import com.ixdato.calbebex.model.payment.PaymentCollection;
import com.ixdato.calbebex.model.payment.PaymentCollectionResponse;
import com.ixdato.calbebex.model.payment.PendingBillsResponse;
import com.ixdato.calbebex.model.reponse.InsertedServerResponse;
import com.ixdato.calbebex.model.reponse.TableResponse;
import com.ixdato.calbebex.model.report.ReportResponse;
import com.ixdato.calbebex.model.salesreturn.SalesReturn;
import com.ixdato.calbebex.model.salesreturn.SalesReturnResponse;
import com.ixdato.calbebex.model.user.User;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface RetrofitInterfaces {
    /**
     * The requested tables travel as one form field, so any joining of several names into that
     * string is done by the caller.
     */
    @FormUrlEncoded
    @POST("customer/ws/1.3.2/getData")
    Call<TableResponse> getData(@Field("tables") String tables);

    /**
     * Shares the saveData endpoint with sendData but is sent as multipart: the "data" part comes
     * first, and each map key becomes the name of a further part whose body and media type come
     * from its RequestBody.
     */
    @Multipart
    @POST("customer/ws/1.3.2/saveData")
    Call<InsertedServerResponse> sendDataWithAttachment(
            @Part("data") RequestBody data,
            @PartMap Map<String, RequestBody> file
    );

    /**
     * Same endpoint as sendDataWithAttachment, form-encoded, for saves that carry no files.
     */
    @FormUrlEncoded
    @POST("customer/ws/1.3.2/saveData")
    Call<InsertedServerResponse> sendData(
            @Field("data") String data
    );
    
    @GET
    Call<ResponseBody> downloadAttachment(@Url String url);

    /**
     * Sits outside the customer/ws path, so it resolves directly under the base URL. It still
     * passes through the header interceptor, which sets whatever value getAuthorizationHeader
     * returns at that moment.
     */
    @FormUrlEncoded
    @POST("login")
    Call<User> login(
            @Field("username") String username,
            @Field("password") String password,
            @Field("grant_type") String grantType,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("device_name") String deviceName,
            @Field("app_version") String appVersion,
            @Field("db_version") String dbVersion,
            @Field("fcm_id") String fcmID
    );

    /**
     * Has no body parameters, so Retrofit sends the POST with an empty body.
     */
    @POST("checkMaintenance")
    Call<ForceUpdate> checkMaintenance();

    @FormUrlEncoded
    @POST("forgotPassword")
    Call<ForgotPassword> getForgotPasswordResponse(
            @Field("username") String username,
            @Field("email") String email
    );

    @FormUrlEncoded
    @POST("changePassword")
    Call<ForgotPassword> changePassword(
            @Field("email") String email,
            @Field("old_password") String oldPassword,
            @Field("new_password") String newPassword,
            @Field("confirm_password") String confirmPassword
    );

    /**
     * Empty-bodied POST, like checkMaintenance.
     */
    @POST("logout")
    Call<Logout> logout();

    /**
     * Returns the same User type as login and takes the same client fields, but it sends a refresh
     * token and user id in place of a password and has no fcm_id.
     */
    @FormUrlEncoded
    @POST("loginWithRefreshToken")
    Call<User> loginWithRefreshToken(
            @Field("refresh_token") String refreshToken,
            @Field("user_id") String userId,
            @Field("username") String username,
            @Field("grant_type") String grantType,
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("device_name") String deviceName,
            @Field("app_version") String appVersion,
            @Field("db_version") String dbVersion
    );


    /**
     * The min_id and min_utp pair is shared by every history call here. A null value omits that
     * field from the form, while an empty string sends it blank.
     */
    @FormUrlEncoded
    @POST("customer/ws/1.3.2/getOrderHistory")
    Call<OrderList> getOrderHistory(
            @Field("min_id") String minServerId,
            @Field("min_utp") String minUpdatedTimestamp
    );

    @FormUrlEncoded
    @POST("customer/ws/1.3.2/getPaymentCollectionHistory")
    Call<PaymentCollectionResponse> getPaymentCollectionHistory(
            @Field("min_id") String minServerId,
            @Field("min_utp") String minUpdatedTimestamp
    );

    /**
     * The int is written into the path, so orderId 42 becomes ".../resyncOrderById/42". With no
     * fields, the POST body is empty.
     */
    @POST("customer/ws/1.3.2/resyncOrderById/{orderId}")
    Call<OrderList> getReSyncOrderById(
            @Path("orderId") int orderId
    );

    /**
     * Combines a path id with a multipart body: an "order" part plus one named part for each map
     * entry.
     */
    @Multipart
    @POST("customer/ws/1.3.2/updateOrder/{orderId}")
    Call<GeneralResponse> updateOrder(
            @Path("orderId") int orderId,
            @Part("order") RequestBody data,
            @PartMap Map<String, RequestBody> order_photos
    );

    /**
     * The int is converted to text in the form, so 1 is sent as "is_view=1".
     */
    @FormUrlEncoded
    @POST("customer/ws/1.3.2/getOrderById/{orderId}")
    Call<OrderResponseForId> getOrderDetail(
            @Path("orderId") int orderId,
            @Field("is_view") int isComming
    );

    /**
     * Int parameters always appear in the form; of the String filters, a null omits the field.
     */
    @FormUrlEncoded
    @POST("customer/ws/1.3.2/getSaleReport")
    Call<ReportResponse> getSalesReport(
            @Field("from_date") String fromDate,
            @Field("to_date") String toDate,
            @Field("account_id") int accountId,
            @Field("sort_by") String sortBy,
            @Field("product_name") String productName,
            @Field("offset") int offset
    );

    /**
     * Takes no date range or sort order, unlike the sale and order reports.
     */
    @FormUrlEncoded
    @POST("customer/ws/1.3.2/getPendingReport")
    Call<ReportResponse> getPendingReport(
            @Field("account_id") int accountId,
            @Field("product_name") String productName,
            @Field("offset") int offset
    );

    @FormUrlEncoded
    @POST("customer/ws/1.3.2/getOrderReport")
    Call<ReportResponse> getOrderReport(
            @Field("from_date") String fromDate,
            @Field("to_date") String toDate,
            @Field("account_id") int accountId,
            @Field("sort_by") String sortBy,
            @Field("product_name") String productName,
            @Field("offset") int offset
    );

    /**
     * due_days is always sent, because an int cannot be null.
     */
    @FormUrlEncoded
    @POST("customer/ws/1.3.2/getOutstanding")
    Call<OutstandingResponse> getOutstandingReport(
            @Field("due_days") int dueDays
    );

    /**
     * The id is a String path value, so it is URL-encoded into the path, and a null makes Retrofit
     * throw instead of sending the request.
     */
    @POST("customer/ws/1.3.2/getPaymentCollectionById/{paymentId}")
    Call<PaymentCollection> getPaymentCollectionDetail(
            @Path("paymentId") String paymentId
    );

    /**
     * Every filter, offset included, is a String, so a null omits that field entirely and lets the
     * server treat it as unset.
     */
    @FormUrlEncoded
    @POST("customer/ws/1.3.2/getPaymentCollectionFilter")
    Call<PaymentCollectionResponse> getPaymentCollectionFilter(
            @Field("serial_no") String serialNo,
            @Field("payment_type_id") String paymentTypeID,
            @Field("from_date") String fromDate,
            @Field("to_date") String toDate,
            @Field("from_amount") String fromAmount,
            @Field("to_amount") String toAmount,
            @Field("status") String status,
            @Field("attribute") String attribute,
            @Field("offset") String offset
    );

    /**
     * Same null-omits rule as the payment filter. This one sends order_status and brand where the
     * payment filter sends payment_type_id and status.
     */
    @FormUrlEncoded
    @POST("customer/ws/1.3.2/getOrderFilter")
    Call<FilterOrderResponse> getFilteredOrder(
            @Field("serial_no") String serialNo,
            @Field("from_date") String fromDate,
            @Field("to_date") String toDate,
            @Field("from_amount") String fromAmount,
            @Field("to_amount") String toAmount,
            @Field("order_status") String orderStatus,
            @Field("attribute") String attribute,
            @Field("brand") String brand,
            @Field("offset") String offset
    );

    /**
     * Sends the table list together with fcm_id in a single form post.
     */
    @FormUrlEncoded
    @POST("customer/ws/1.3.2/firstSync")
    Call<FirstSync> firstSync(
            @Field("tables") String tables,
            @Field("fcm_id") String fcm_id
    );

    /**
     * Empty-bodied POST keyed by the int id in the path.
     */
    @POST("customer/ws/1.3.2/getSalesReturnById/{salesReturnId}")
    Call<SalesReturn> getSalesReturnDetail(
            @Path("salesReturnId") int salesReturnId
    );

    @FormUrlEncoded
    @POST("customer/ws/1.3.2/getSalesReturnHistory")
    Call<SalesReturnResponse> getSalesReturnHistory(
            @Field("min_id") String minServerId,
            @Field("min_utp") String minUpdatedTimestamp
    );

    /**
     * The Java parameter is named orderStatus, but the form field sent is sales_return_status.
     */
    @FormUrlEncoded
    @POST("customer/ws/1.3.2/getSalesReturnFilter")
    Call<SalesReturnResponse> getSalesReturnFilter(
            @Field("serial_no") String serialNo,
            @Field("from_date") String fromDate,
            @Field("to_date") String toDate,
            @Field("from_amount") String fromAmount,
            @Field("to_amount") String toAmount,
            @Field("sales_return_status") String orderStatus,
            @Field("attribute") String attribute,
            @Field("brand") String brand,
            @Field("offset") String offset
    );

    /**
     * Unlike getReSyncOrderById, this returns the history response type rather than OrderList.
     */
    @POST("customer/ws/1.3.2/resyncSalesReturnById/{salesReturnId}")
    Call<SalesReturnResponse> getReSyncSalesReturnById(
            @Path("salesReturnId") int salesReturnId
    );


    /**
     * Incremental pair as in getOrderHistory.
     */
    @FormUrlEncoded
    @POST("customer/ws/1.3.2/getComplaintHistory")
    Call<ComplaintResponse> getComplaintHistory(
            @Field("min_id") String minServerId,
            @Field("min_utp") String minUpdatedTimestamp
    );

    /**
     * Free-text search takes the place of serial number and amount range. Null fields are left
     * out.
     */
    @FormUrlEncoded
    @POST("customer/ws/1.3.2/getComplaintFilter")
    Call<ComplaintResponse> getComplaintFilter(
            @Field("search") String search,
            @Field("from_date") String fromDate,
            @Field("to_date") String toDate,
            @Field("complaint_status") String complaintStatus,
            @Field("complaint_type_id") String complaint_type_id,
            @Field("complaint_feedback_type_id") String complaint_feedback_type_id,
            @Field("attribute") String attribute,
            @Field("offset") String offset
    );

    /**
     * Returns a dedicated single-item type, whereas the resync call below returns the list
     * response.
     */
    @POST("customer/ws/1.3.2/getComplaintById/{complaintId}")
    Call<ComplaintResponseForId> getComplaintDetail(
            @Path("complaintId") int complaintId
    );

    @POST("customer/ws/1.3.2/resyncComplaintById/{complaintId}")
    Call<ComplaintResponse> getReSyncComplaintById(
            @Path("complaintId") int complaintId
    );

    /**
     * All three fields are always sent, so dueDays goes out even for modules that may ignore it.
     */
    @FormUrlEncoded
    @POST("customer/ws/1.3.2/generatePdf")
    Call<Template> generatePdf(
            @Field("module") String module,
            @Field("module_id") int moduleId,
            @Field("due_days") int dueDays
    );

    /**
     * A long id, so values beyond the int range still format directly into the path.
     */
    @POST("customer/ws/1.3.2/getDeliveryReceiptById/{delivery_receipt_id}")
    Call<DeliveryReceiptResponse> getDeliveryReceiptByDetail(
            @Path("delivery_receipt_id") long deliveryReceiptId
    );

    /**
     * Same long-in-path form as the delivery receipt call.
     */
    @POST("customer/ws/1.3.2/getPendingBillsById/{account_id}")
    Call<PendingBillsResponse> getPendingBillsById(
            @Path("account_id") long accountId
    );

    /**
     * Takes no incremental markers, so each call asks for the news history without any min_id or
     * min_utp.
     */
    @POST("customer/ws/1.3.2/getNewsHistory")
    Call<NewsResponse> getNewsHistory();

    @FormUrlEncoded
    @POST("customer/ws/1.3.2/getMessageHistory")
    Call<MessageResponse> getMessageHistory(
            @Field("min_id") String minServerId,
            @Field("min_utp") String minUpdatedTimestamp
    );

    /**
     * Both fields are sent; a null period omits it while id always appears.
     */
    @FormUrlEncoded
    @POST("customer/ws/1.3.2/getCustomerTarget")
    Call<CustomerTargetResponse> getCustomerTarget(
            @Field("id") int id,
            @Field("period") String period
    );
}
