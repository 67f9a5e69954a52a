/*
 * Runs each account, config, product and order call on the network executor and reports the result
 * on the default EventBus from that executor's thread. A login or registration that succeeds
 * stores the reply and the credentials through CacheUtils before its event goes out, so
 * subscribers already see the new login data. Config loads merge into the cached login data
 * instead of replacing it. Payment creates the order here and leaves the rest to PayDao.
 */
package com.velnotia.net.net;

import android.app.Activity;

import com.velnotia.net.net.common.CommonApiService;
import com.velnotia.net.net.common.dto.CreateOrderDto;
import com.velnotia.net.net.common.dto.SendSmsCodeDto;
import com.velnotia.net.net.common.dto.UserDto;
import com.velnotia.net.net.common.vo.LoginVO;
import com.velnotia.net.net.common.vo.OrderVO;
import com.velnotia.net.net.common.vo.ProductVO;
import com.velnotia.net.net.constants.PayTypeEnum;
import com.velnotia.net.net.event.AutoLoginEvent;
import com.velnotia.net.net.event.ConfigEvent;
import com.velnotia.net.net.event.DeleteUserEvent;
import com.velnotia.net.net.event.PayEvent;
import com.velnotia.net.net.event.RegisterLoginEvent;
import com.velnotia.net.net.event.SendSMSEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The account, config and purchase calls. Each runs on the network executor and posts its result
 * from there.
 */
public class InterfaceManager {

    private static CommonApiService api() {
        return HttpUtils.getInstance().getService(CommonApiService.class);
    }

    private static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * On success, stores the login reply and the name and password used, then returns the same
     * response so it can still be posted. A failure leaves the cache untouched.
     */
    private static DataResponse<LoginVO> keepLogin(DataResponse<LoginVO> response, String userName, String password) {
        if (response.success()) {
            CacheUtils.setLoginData(response.getData());
            CacheUtils.setUserPassword(new UserDto(userName, password, null));
        }
        return response;
    }

    /** Takes the server's config into the cached login data, keeping the user. */
    private static DataResponse<Map<String, String>> loadConfig() {
        DataResponse<Map<String, String>> response = api().config(new BaseDto());
        if (response.success()) {
            LoginVO loginData = CacheUtils.getLoginData();
            // Swaps in only the config map; the user name, token and features stay as cached, and
            // saving writes the merged data back to preferences.
            loginData.setConfig(response.getData());
            CacheUtils.setLoginData(loginData);
        }
        return response;
    }

    public static class LoginInterface {
        public static void Login(String userName, String password) {
            AppExecutors.runNetworkIO(() -> post(new AutoLoginEvent().of(
                    keepLogin(api().login(new UserDto(userName, password, null)), userName, password))));
        }

        public static void loadConfigs() {
            // Reported as an AutoLoginEvent whose success and message are those of the config
            // call.
            AppExecutors.runNetworkIO(() -> post(new AutoLoginEvent().of(loadConfig())));
        }

        public static void loadConfigs2() {
            AppExecutors.runNetworkIO(() -> {
                // The config result is dropped; on failure the flag is read from the previously
                // cached config, or is false.
                loadConfig();
                post(new ConfigEvent(CacheUtils.getLoginData().getConfigBoolean("needVerificationCode", false)));
            });
        }

        public static void registerLogin2(String userName, String password) {
            // Registers with a null code, so the result arrives as a RegisterLoginEvent, not an
            // AutoLoginEvent.
            RegisterInterface.registerBySmsCode(userName, password, null);
        }

        public static void logoutAccount(String password) {
            AppExecutors.runNetworkIO(() -> {
                // Deletes the account named in the cached login data, using the password given.
                DataResponse<Object> response = api().deleteUser(new UserDto(CacheUtils.getLoginData().getUserName(), password, null));
                if (response.success()) {
                    // Logs out locally only once the server confirms the deletion; the config is
                    // kept.
                    CacheUtils.exitLogin();
                }
                post(new DeleteUserEvent().of(response));
            });
        }

        /** Logs in again with the saved credentials, so the cached features are the server's. */
        public static void resetLoginDate() {
            UserDto user = CacheUtils.getUserPassword();
            // Credentials are read on the calling thread, and the result is stored but no event is
            // posted. With none saved, the login goes out with a null name and password.
            AppExecutors.runNetworkIO(() -> keepLogin(api().login(user), user.getUserName(), user.getPassword()));
        }
    }

    public static class RegisterInterface {
        public static void getVerificationCode(SendSmsCodeDto dto) {
            AppExecutors.runNetworkIO(() -> post(new SendSMSEvent().of(api().sendSmsCode(dto))));
        }

        public static void registerBySmsCode(String userName, String password, String code) {
            AppExecutors.runNetworkIO(() -> post(new RegisterLoginEvent().of(
                    keepLogin(api().register(new UserDto(userName, password, code)), userName, password))));
        }
    }

    public static class PayInterface {
        public static void getProductList() {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<List<ProductVO>> response = api().products(new BaseDto());
                // Copies into an ArrayList so the posted event has the same class whether the call
                // worked or not; failure or missing data posts an empty list.
                post(response.success() && response.getData() != null ? new ArrayList<>(response.getData()) : new ArrayList<ProductVO>());
            });
        }

        /** Creates the order on the server, then hands it to the payment app of payType. */
        public static void pay(Activity activity, ProductVO product, PayTypeEnum payType, String attach, String remark) {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<OrderVO> response = api().createOrder(new CreateOrderDto(product.getId(), payType));
                if (response.success()) {
                    // The activity is handed to the shared PayDao first; only its non-WeChat
                    // branch uses it.
                    PayDao.getInstance().setActivity(activity).pay(response.getData(), payType);
                } else {
                    // A failed order posts a PayEvent with no order number and the server's
                    // message.
                    post(new PayEvent(false, null, response.getMsg()));
                }
            });
        }
    }
}
