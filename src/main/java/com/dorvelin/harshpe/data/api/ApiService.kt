/*
 * Declares the portal's HTTP endpoints as Retrofit suspend functions, each a POST relative to the
 * base URL that ApiClient sets, and all but checkPending form-encoded. Most calls carry the user's
 * mobile and password fields so the server can check each request. Registration, password recovery
 * and checkPending don't carry them, and rechargeMobile names the first field username. Every
 * function returns retrofit2.Response, so callers must check isSuccessful and handle a possibly
 * null body(). HTTP error codes do not throw, though network failures still do.
 */
package com.dorvelin.harshpe.data.api

import com.dorvelin.harshpe.data.model.BankResponse
import com.dorvelin.harshpe.data.model.BillResponse
import com.dorvelin.harshpe.data.model.CommonResponse
import com.dorvelin.harshpe.data.model.DayBook
import com.dorvelin.harshpe.data.model.DetectResponse
import com.dorvelin.harshpe.data.model.DthInfoResponse
import com.dorvelin.harshpe.data.model.GenericResponse
import com.dorvelin.harshpe.data.model.HomeResponse
import com.dorvelin.harshpe.data.model.LoginResponse
import com.dorvelin.harshpe.data.model.MyCommissionResponse
import com.dorvelin.harshpe.data.model.ProfileResponse
import com.dorvelin.harshpe.data.model.ProviderResponse
import com.dorvelin.harshpe.data.model.RechargePlanResponse
import com.dorvelin.harshpe.data.model.RechargeResponse
import com.dorvelin.harshpe.data.model.ReportResponse
import com.dorvelin.harshpe.data.model.RoleResponse
import com.dorvelin.harshpe.data.model.TransactionHistoryResponse
import com.dorvelin.harshpe.data.model.UserListResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    @FormUrlEncoded
    @POST("login")
    suspend fun loginUser(@Field("mobile") mobile: String, @Field("password") password: String): Response<LoginResponse>

    /**
     * Sends the new account under keys such as mobile_number and email_address, not the mobile key
     * used elsewhere, and parses the reply as LoginResponse.
     */
    @FormUrlEncoded
    @POST("register_submit")
    suspend fun registerUser(
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("outlet_name") outletName: String,
        @Field("email_address") email: String,
        @Field("mobile_number") mobile: String,
        @Field("city") city: String,
        @Field("state") state: String,
        @Field("district") district: String,
        @Field("password") password: String

    ): Response<LoginResponse>

    /**
     * Takes only the mobile; verifyOtp below posts that same mobile together with the otp field.
     */
    @FormUrlEncoded
    @POST("forget_password_send")
    suspend fun forgotPassword(
        @Field("mobile") mobile: String
    ): Response<LoginResponse>

    @FormUrlEncoded
    @POST("forget_password_submit")
    suspend fun verifyOtp(
        @Field("mobile") mobile: String,
        @Field("otp") otp: String
    ): Response<LoginResponse>

    @FormUrlEncoded
    @POST("home_data")
    suspend fun getHomeData(
        @Field("mobile") mobile: String,
        @Field("password") password: String
    ): Response<HomeResponse>

    @POST("checkPending")
    suspend fun checkPending(): Response<LoginResponse>
    @FormUrlEncoded
    @POST("bank_details")
    suspend fun getBanks(
        @Field("mobile") username: String,
        @Field("password") password: String
    ): Response<BankResponse>

    /**
     * The body is an untyped map, so Gson turns JSON numbers into Double and callers must read
     * keys by name. The amount is posted as the string given.
     */
    @FormUrlEncoded
    @POST("fund_request")
    suspend fun addRequest(
        @Field("mobile") username: String,
        @Field("password") password: String,
        @Field("bank_id") bankId: String,
        @Field("upi_ref") upiRef: String,
        @Field("amount") amount: String,
        @Field("transfer_mode") transferMode: String,
        @Field("remark") remark: String
    ): Response<Map<String, Any>>

    @FormUrlEncoded
    @POST("fund_request_reports")
    suspend fun getReports(
        @Field("mobile") username: String,
        @Field("password") password: String
    ): Response<ReportResponse>


    /**
     * Despite the Kotlin name, this posts to recharge_report.
     */
    @FormUrlEncoded
    @POST("recharge_report")
    suspend fun getTransactionHistory(
        @Field("mobile") mobile: String,
        @Field("password") password: String
    ): Response<TransactionHistoryResponse>


    @FormUrlEncoded
    @POST("my_commission")
    suspend fun getMyCommission(
        @Field("mobile") mobile: String,
        @Field("password") password: String
    ): Response<MyCommissionResponse>

    @FormUrlEncoded
    @POST("my_profile")
    suspend fun getUserProfile(
        @Field("mobile") mobile: String,
        @Field("password") password: String
    ): Response<ProfileResponse>


    /**
     * password authenticates the request as in the other calls, while old_password and
     * new_password carry the change itself.
     */
    @FormUrlEncoded
    @POST("change_password")
    suspend fun changePassword(
        @Field("mobile") mobile: String,
        @Field("password") password: String,
        @Field("old_password") oldPassword: String,
        @Field("new_password") newPassword: String
    ): Response<CommonResponse>

    @FormUrlEncoded
    @POST("user_list")
    suspend fun getUsersList(
        @Field("mobile") mobile: String,
        @Field("password") password: String
    ): Response<UserListResponse>


    /**
     * Roles are read from the scheme_list endpoint.
     */
    @FormUrlEncoded
    @POST("scheme_list")
    suspend fun getRoles(
        @Field("mobile") mobile: String,
        @Field("password") password: String
    ): Response<RoleResponse>


    /**
     * mobile carries the signed-in account's number (adminMobile) and mobile_number the new
     * user's, so swapping the two arguments still compiles but sends the wrong account. roleId is
     * an Int, written into the form as its decimal text.
     */
    @FormUrlEncoded
    @POST("add_user")
    suspend fun addUser(
        @Field("mobile") adminMobile: String,
        @Field("password") password: String,
        @Field("first_name") fname: String,
        @Field("middle_name") mname: String,
        @Field("last_name") lname: String,
        @Field("mobile_number") mobile: String,
        @Field("email_address") email: String,
        @Field("outlet_name") outlet: String,
        @Field("city") city: String,
        @Field("state") state: String,
        @Field("district") district: String,
        @Field("role_id") roleId: Int


    ): Response<CommonResponse>


    /**
     * Paths such as fund_trasfer, bill_fatch and plan_fatch are matched literally against the
     * server's routes, so they must be kept exactly as written. user_id is numeric, while amount
     * is posted as the string given.
     */
    @FormUrlEncoded
    @POST("fund_trasfer")
    suspend fun transferFund(
        @Field("mobile") mobile: String,
        @Field("password") password: String,
        @Field("user_id") userId: Int,
        @Field("amount") amount: String,
        @Field("remark") remark: String
    ): Response<GenericResponse>


    @FormUrlEncoded
    @POST("provider")
    suspend fun getProviders(
        @Field("mobile") mobile: String,
        @Field("password") password: String,
        @Field("service_id") serviceId: String
    ): Response<ProviderResponse>

    /**
     * Posts to day_book_reports and parses the body straight into DayBook.
     */
    @FormUrlEncoded
    @POST("day_book_reports")
    suspend fun getReportData(
        @Field("mobile") mobile: String,
        @Field("password") password: String
    ): Response<DayBook>



    /**
     * number carries the subscriber identifier and provider_id the numeric provider, the same
     * field shape that getDthInfo uses.
     */
    @FormUrlEncoded
    @POST("bill_fatch")
    suspend fun fetchElectricityBill(
        @Field("mobile") mobile: String,
        @Field("password") password: String,
        @Field("number") subscriber: String,
        @Field("provider_id") providerId: Int
    ): Response<BillResponse>

    @FormUrlEncoded
    @POST("Dthinfo")
    suspend fun getDthInfo(
        @Field("mobile") mobile: String,
        @Field("password") password: String,
        @Field("number") subscriber: String,
        @Field("provider_id") providerId: Int
    ): Response<DthInfoResponse>

    /**
     * Sends the caller's identity under username rather than mobile; number is the number being
     * recharged, and amount is posted as the string given.
     */
    @FormUrlEncoded
    @POST("recharge")
    suspend fun rechargeMobile(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("number") number: String,
        @Field("amount") amount: String,
        @Field("provider_id") providerId: Int
    ): Response<RechargeResponse>

    /**
     * The stateId key is camelCase, unlike the snake_case keys in the other calls.
     */
    @FormUrlEncoded
    @POST("plan_fatch")
    suspend fun getPlans(
        @Field("mobile") mobile: String,
        @Field("password") password: String,
        @Field("provider_id") providerId: Int,
        @Field("stateId") stateId: Int
    ): Response<RechargePlanResponse>

    /**
     * number is the number to be checked, separate from the caller's own mobile.
     */
    @FormUrlEncoded
    @POST("check_mobile_number")
    suspend fun detectProvider(
        @Field("mobile") mobile: String,
        @Field("password") password: String,
        @Field("number") number: String
    ): Response<DetectResponse>
}
