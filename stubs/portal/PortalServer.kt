// Stand-in for the recharge portal's HTTP API (data/api/ApiService.kt), which can't be had here:
// it serves every endpoint on a loopback port and answers from its own state, loaded from seed.json.
package portal

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.random.Random

class PortalServer(private val seedFile: File = File("stubs/portal/seed.json")) {

    private lateinit var seed: JsonObject
    private lateinit var users: MutableList<JsonObject>
    private val transactions = mutableListOf<JsonObject>()
    private val fundRequests = mutableListOf<JsonObject>()
    private val otps = mutableMapOf<String, String>()

    init {
        reset()
    }

    /** Starts serving on the given loopback port (0 picks a free one) and returns the API's base URL. */
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext(PATH) { exchange -> handle(exchange) }
        http.start()
        return "http://127.0.0.1:${http.address.port}$PATH"
    }

    /** Drops every change and goes back to the seed. */
    @Synchronized
    fun reset() {
        seed = Gson().fromJson(seedFile.readText(), JsonObject::class.java)
        users = seed.getAsJsonArray("users").map { it.asJsonObject }.toMutableList()
        transactions.clear()
        fundRequests.clear()
        otps.clear()
    }

    /** The one-time code last sent to this mobile, as the SMS would carry it. */
    @Synchronized
    fun otpFor(mobile: String): String? = otps[mobile]

    private fun handle(exchange: HttpExchange) {
        val params = parse(exchange.requestURI.rawQuery) + parse(exchange.requestBody.readBytes().decodeToString())
        val endpoint = exchange.requestURI.path.removePrefix(PATH)
        val answer = synchronized(this) {
            try {
                answer(endpoint, params)
            } catch (e: NumberFormatException) {
                fail("Invalid number")
            }
        }
        val bytes = if (answer == null) ByteArray(0) else Gson().toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (answer == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun answer(endpoint: String, p: Map<String, String>): JsonObject? {
        when (endpoint) {
            "register_submit" -> return register(p)
            "forget_password_send" -> return sendOtp(p["mobile"].orEmpty())
            "forget_password_submit" -> return verifyOtp(p["mobile"].orEmpty(), p["otp"].orEmpty())
            "checkPending" -> return ok("${transactions.count { it.str("status") == "pending" }} pending recharges")
        }
        val user = users.find {
            it.str("mobile_number") == (p["mobile"] ?: p["username"]) && it.str("password") == p["password"]
        }
        if (user == null) {
            val msg = "Invalid mobile or password"
            return when (endpoint) {
                "bill_fatch" -> JsonObject().apply {
                    addProperty("ERROR", "1")
                    addProperty("STATUS", "0")
                    addProperty("MESSAGE", msg)
                }
                // These answers carry the error code as a string.
                "recharge", "check_mobile_number" -> JsonObject().apply {
                    addProperty("error", "1")
                    addProperty("msg", msg)
                }
                else -> fail(msg)
            }
        }
        return when (endpoint) {
            "login" -> ok("Welcome ${fullName(user)}").apply {
                addProperty("userId", user.int("id"))
                addProperty("roleId", user.int("role_id"))
                addProperty("parentId", user.int("parent_id"))
            }
            "home_data" -> ok("").apply {
                addProperty("balance", user.num("wallet_balance"))
                addProperty("name", fullName(user))
                addProperty("announcement", seed.str("announcement"))
            }
            "day_book_reports" -> dayBook(user)
            "provider" -> ok("").apply {
                add("providers", JsonArray().apply {
                    providers().filter { it.str("service_id") == p["service_id"] }.forEach { add(it) }
                })
                add("states", seed.getAsJsonArray("states"))
            }
            "check_mobile_number" -> detect(p["number"].orEmpty())
            "plan_fatch" -> ok("").apply {
                add("data", JsonArray().apply {
                    seed.getAsJsonArray("plans").map { it.asJsonObject }
                        .filter { it.str("provider_id") == p["provider_id"] && it.str("state_id") == p["stateId"] }
                        .forEach { add(it) }
                })
            }
            "recharge" -> recharge(user, p["number"].orEmpty(), p["amount"].orEmpty().toDouble(), p["provider_id"].orEmpty())
            "recharge_report" -> ok("").apply {
                add("reports", JsonArray().apply {
                    transactions.filter { it.int("user_id") == user.int("id") }.reversed().forEach { add(it) }
                })
            }
            "Dthinfo" -> lookup("subscribers", p)?.let { ok("").apply { it.entrySet().forEach { (k, v) -> add(k, v) } } }
                ?: fail("No subscriber found for ${p["number"]}")
            "bill_fatch" -> lookup("bills", p)?.let {
                JsonObject().apply {
                    addProperty("ERROR", "0")
                    addProperty("STATUS", "1")
                    add("BILLDEATILS", it)
                    addProperty("ORDERID", "BF${System.currentTimeMillis()}")
                    addProperty("MESSAGE", "Bill fetched")
                }
            } ?: JsonObject().apply {
                addProperty("ERROR", "1")
                addProperty("STATUS", "0")
                addProperty("MESSAGE", "No bill found for consumer number ${p["number"]}")
            }
            "bank_details" -> ok("").apply { add("banks", seed.getAsJsonArray("banks")) }
            "fund_request" -> fundRequest(user, p)
            "fund_request_reports" -> ok("").apply {
                add("reports", JsonArray().apply {
                    fundRequests.filter { it.int("user_id") == user.int("id") }.reversed().forEach { add(it) }
                })
            }
            "my_commission" -> ok("").apply {
                add("commission", JsonArray().apply {
                    providers().forEach { provider ->
                        add(JsonObject().apply {
                            addProperty("amount_type", "percent")
                            addProperty("amount_value", rate(user, provider.str("id")))
                            addProperty("service_name", serviceOf(provider))
                            addProperty("provider_name", provider.str("provider_name"))
                            addProperty("provider_logo", provider.str("provider_logo"))
                        })
                    }
                })
            }
            "my_profile" -> ok("").apply {
                addProperty("role", roleName(user.int("role_id")))
                add("data", user.deepCopy().apply { remove("password"); remove("commission"); remove("parent_id") })
            }
            "change_password" -> when {
                p["old_password"] != user.str("password") -> fail("Old password is wrong")
                p["new_password"].isNullOrEmpty() -> fail("New password is required")
                else -> {
                    user.addProperty("password", p["new_password"])
                    ok("Password changed")
                }
            }
            "user_list" -> ok("").apply {
                add("users", JsonArray().apply {
                    users.filter { it.int("parent_id") == user.int("id") }.forEach {
                        add(it.deepCopy().apply {
                            remove("password")
                            remove("commission")
                            addProperty("role_name", roleName(it.int("role_id")))
                        })
                    }
                })
            }
            "scheme_list" -> ok("").apply {
                add("roles", JsonArray().apply { creatableRoles(user).forEach { add(it) } })
                add("scheme", seed.getAsJsonArray("schemes"))
            }
            "add_user" -> addUser(user, p)
            "fund_trasfer" -> transfer(user, p["user_id"].orEmpty(), p["amount"].orEmpty().toDouble())
            else -> null
        }
    }

    /* ------------------------ ACCOUNTS ------------------------ */

    private fun register(p: Map<String, String>): JsonObject {
        if (p["first_name"].isNullOrEmpty() || p["mobile_number"].isNullOrEmpty() || p["password"].isNullOrEmpty()) {
            return fail("First name, mobile number and password are required")
        }
        val user = createUser(p, roleId = 6, parentId = 0, password = p.getValue("password"))
            ?: return fail("Mobile number ${p["mobile_number"]} is already registered")
        return ok("Registration successful. Please login.").apply { addProperty("userId", user.int("id")) }
    }

    private fun addUser(parent: JsonObject, p: Map<String, String>): JsonObject {
        val roleId = p["role_id"].orEmpty().toInt()
        if (creatableRoles(parent).none { it.int("id") == roleId }) return fail("You can't create this role")
        val mobile = p["mobile_number"].orEmpty()
        if (p["first_name"].isNullOrEmpty() || mobile.isEmpty()) return fail("First name and mobile number are required")
        // The new user's first password is the mobile number, sent by SMS.
        createUser(p, roleId, parent.int("id"), password = mobile) ?: return fail("Mobile number $mobile is already registered")
        println("[portal] SMS to $mobile: your password is $mobile")
        return ok("User ${p["first_name"]} added")
    }

    private fun createUser(p: Map<String, String>, roleId: Int, parentId: Int, password: String): JsonObject? {
        if (users.any { it.str("mobile_number") == p["mobile_number"] }) return null
        val user = JsonObject().apply {
            addProperty("id", (users.maxOfOrNull { it.int("id") } ?: 0) + 1)
            addProperty("role_id", roleId)
            addProperty("parent_id", parentId)
            for (key in listOf("first_name", "middle_name", "last_name", "outlet_name", "email_address",
                    "mobile_number", "city", "state", "district")) {
                addProperty(key, p[key].orEmpty())
            }
            addProperty("password", password)
            addProperty("wallet_balance", 0.0)
            addProperty("status", 1)
            add("commission", seed.getAsJsonObject("default_commission").deepCopy())
        }
        users.add(user)
        return user
    }

    private fun sendOtp(mobile: String): JsonObject {
        if (users.none { it.str("mobile_number") == mobile }) return fail("Mobile number is not registered")
        val otp = Random.nextInt(100000, 1000000).toString()
        otps[mobile] = otp
        println("[portal] SMS to $mobile: your OTP is $otp")
        return ok("OTP sent to $mobile")
    }

    private fun verifyOtp(mobile: String, otp: String): JsonObject {
        if (otp.isEmpty() || otps[mobile] != otp) return fail("Wrong OTP")
        otps.remove(mobile)
        // A verified reset gets a new password by SMS.
        val password = Random.nextInt(10000000, 100000000).toString()
        users.first { it.str("mobile_number") == mobile }.addProperty("password", password)
        println("[portal] SMS to $mobile: your new password is $password")
        return ok("OTP verified. Your new password has been sent by SMS.")
    }

    /* ------------------------ RECHARGES ------------------------ */

    private fun detect(number: String): JsonObject {
        val series = seed.getAsJsonArray("series").map { it.asJsonObject }
            .filter { number.length == 10 && number.startsWith(it.str("prefix")) }
            .maxByOrNull { it.str("prefix").length }
        return JsonObject().apply {
            addProperty("error", if (series == null) "1" else "0")
            addProperty("msg", if (series == null) "Unknown number series" else "Operator found")
            addProperty("providerId", series?.int("provider_id") ?: 0)
            addProperty("stateId", series?.int("state_id") ?: 0)
        }
    }

    private fun recharge(user: JsonObject, number: String, amount: Double, providerId: String): JsonObject {
        val provider = providers().find { it.str("id") == providerId }
        if (provider == null || number.isEmpty() || amount <= 0) {
            return JsonObject().apply {
                addProperty("error", "1")
                addProperty("msg", "Invalid recharge")
                addProperty("status", "failed")
                addProperty("remark", "Check the number, amount and operator")
            }
        }
        val opening = user.num("wallet_balance")
        val success = opening >= amount
        val commission = if (success) round(amount * rate(user, providerId) / 100) else 0.0
        val closing = if (success) round(opening - amount + commission) else opening
        val orderId = "HP${100000 + transactions.size + 1}"
        val operatorId = if (success) "OP${Random.nextLong(1000000000L, 10000000000L)}" else "Low Balance"
        user.addProperty("wallet_balance", closing)
        transactions.add(JsonObject().apply {
            addProperty("user_id", user.int("id"))
            addProperty("created_at", now())
            addProperty("number", number)
            addProperty("amount", amount)
            addProperty("total_amount", round(amount - commission))
            addProperty("commission", commission)
            addProperty("provider_name", provider.str("provider_name"))
            addProperty("provider_logo", provider.str("provider_logo"))
            addProperty("service_name", serviceOf(provider))
            addProperty("order_id", orderId)
            addProperty("operator_id", operatorId)
            addProperty("transaction_type", "debit")
            addProperty("opening_balance", opening)
            addProperty("closing_balance", closing)
            addProperty("status", if (success) "success" else "failed")
        })
        return JsonObject().apply {
            addProperty("error", if (success) "0" else "1")
            addProperty("msg", if (success) "Recharge successful" else "Low balance")
            addProperty("status", if (success) "success" else "failed")
            addProperty(
                "remark",
                if (success) "Recharge of ₹$amount to $number done. Ref $operatorId"
                else "Wallet balance ₹$opening is less than ₹$amount"
            )
        }
    }

    private fun dayBook(user: JsonObject): JsonObject {
        val today = now().take(10)
        val mine = transactions.filter { it.int("user_id") == user.int("id") && it.str("created_at").startsWith(today) }
        fun of(status: String) = mine.filter { it.str("status") == status }
        return ok("").apply {
            add("reports", JsonObject().apply {
                for (status in listOf("success", "pending", "failed")) {
                    addProperty("tr_${status}_amount", round(of(status).sumOf { it.num("amount") }))
                    addProperty("tr_${status}_cont", of(status).size)
                }
                addProperty("tr_refund_cont", of("refund").size)
                addProperty("tr_commission", round(of("success").sumOf { it.num("commission") }))
            })
        }
    }

    /** The subscriber or bill of that number at that provider. */
    private fun lookup(list: String, p: Map<String, String>): JsonObject? =
        seed.getAsJsonArray(list).map { it.asJsonObject }
            .find { it.str("number") == p["number"] && it.str("provider_id") == p["provider_id"] }
            ?.deepCopy()?.apply { remove("number"); remove("provider_id") }

    /* ------------------------ WALLET ------------------------ */

    private fun fundRequest(user: JsonObject, p: Map<String, String>): JsonObject {
        val amount = p["amount"].orEmpty().toDouble()
        if (amount <= 0) return fail("Enter a valid amount")
        if (seed.getAsJsonArray("banks").none { it.asJsonObject.str("id") == p["bank_id"] }) return fail("Unknown bank")
        if (p["upi_ref"].isNullOrEmpty()) return fail("UPI reference is required")
        fundRequests.add(JsonObject().apply {
            addProperty("id", fundRequests.size + 1)
            addProperty("user_id", user.int("id"))
            addProperty("bank_id", p["bank_id"])
            addProperty("upi_ref", p["upi_ref"])
            addProperty("transfer_mode", p["transfer_mode"])
            addProperty("amount", p["amount"])
            addProperty("remark", p["remark"].orEmpty())
            addProperty("status", "pending")
            addProperty("created_at", now())
        })
        return ok("Fund request of ₹${p["amount"]} submitted for approval")
    }

    private fun transfer(from: JsonObject, userId: String, amount: Double): JsonObject {
        val to = users.find { it.str("id") == userId && it.int("parent_id") == from.int("id") }
            ?: return fail("User not found")
        if (amount <= 0) return fail("Enter a valid amount")
        if (amount > from.num("wallet_balance")) return fail("Insufficient balance: ₹${from.num("wallet_balance")}")
        from.addProperty("wallet_balance", round(from.num("wallet_balance") - amount))
        to.addProperty("wallet_balance", round(to.num("wallet_balance") + amount))
        return ok("₹$amount transferred to ${fullName(to)}")
    }

    /* ------------------------ HELPERS ------------------------ */

    private fun providers() = seed.getAsJsonArray("providers").map { it.asJsonObject }

    private fun serviceOf(provider: JsonObject) = seed.getAsJsonObject("services").str(provider.str("service_id"))

    private fun rate(user: JsonObject, providerId: String) =
        user.getAsJsonObject("commission").get(providerId)?.asDouble ?: 0.0

    private fun roleName(roleId: Int) =
        seed.getAsJsonArray("roles").map { it.asJsonObject }.find { it.int("id") == roleId }?.str("role_name").orEmpty()

    /** The roles below the user's own. */
    private fun creatableRoles(user: JsonObject) =
        seed.getAsJsonArray("roles").map { it.asJsonObject }.filter { it.int("id") > user.int("role_id") }

    private fun fullName(user: JsonObject) = "${user.str("first_name")} ${user.str("last_name")}".trim()

    private fun ok(msg: String) = JsonObject().apply {
        addProperty("error", 0)
        addProperty("msg", msg)
    }

    private fun fail(msg: String) = JsonObject().apply {
        addProperty("error", 1)
        addProperty("msg", msg)
    }

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    private fun round(value: Double) = Math.round(value * 100) / 100.0

    private fun JsonObject.str(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
    private fun JsonObject.int(key: String): Int = get(key).asInt
    private fun JsonObject.num(key: String): Double = get(key).asDouble

    private fun parse(text: String?): Map<String, String> =
        text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (key, value) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    companion object {
        const val PATH = "/api/android_app/"
    }
}
