/*
 * Shows the VIP products a user can buy, takes them through paying with Alipay or WeChat, and then
 * confirms the order by asking the server for its status. Product lists, login results,
 * payment-start results and final results all arrive as EventBus events handled on the main
 * thread, so the activity registers with the bus in initView and unregisters in onDestroy. A pay
 * button hands the selected product to PayInterface.pay. A successful PayEvent then starts a
 * background thread that queries the order status, sleeping three seconds between queries while
 * the shared polling flag stays true. A settled order posts a PayResultEvent, and a paid order
 * ends in a success dialog that returns RESULT_OK.
 */
package com.velnotia.jjdt.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import c1.NetworkUtils;
import com.gaoqingjiejing.ditur.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnotia.jjdt.databinding.ActivityPayVipBinding;
import com.velnotia.jjdt.ui.adapter.ProductAdapter;
import com.velnotia.net.net.BaseDto;
import com.velnotia.net.net.CacheUtils;
import com.velnotia.net.net.DataResponse;
import com.velnotia.net.net.HttpUtils;
import com.velnotia.net.net.InterfaceManager.LoginInterface;
import com.velnotia.net.net.InterfaceManager.PayInterface;
import com.velnotia.net.net.Linq;
import com.velnotia.net.net.PayDao;
import com.velnotia.net.net.TimeUnitEnum;
import com.velnotia.net.net.common.CommonApiService;
import com.velnotia.net.net.common.dto.OrderStatusDto;
import com.velnotia.net.net.common.vo.LoginVO;
import com.velnotia.net.net.common.vo.OrderVO;
import com.velnotia.net.net.common.vo.ProductFeatureVO;
import com.velnotia.net.net.common.vo.ProductVO;
import com.velnotia.net.net.common.vo.UserFeatureVO;
import com.velnotia.net.net.constants.FeatureEnum;
import com.velnotia.net.net.constants.PayTypeEnum;
import com.velnotia.net.net.event.AutoLoginEvent;
import com.velnotia.net.net.event.PayEvent;
import com.velnotia.net.net.event.PayResultEvent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayVipActivity extends BaseActivity<ActivityPayVipBinding> implements View.OnClickListener, IWXAPIEventHandler {

    private IWXAPI wxApi;
    private ProductAdapter productAdapter;
    /**
     * Shared between the main thread and the polling thread: pollOrderStatus sets it, settled
     * order states clear it, and onDestroy clears it so the loop ends when the screen goes away.
     */
    private AtomicBoolean polling = new AtomicBoolean();

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_pay_vip;
    }

    @Override
    public void initView() {
        super.initView();
        // Registration comes before loadProducts, so the product list posted in reply can reach
        // VipBus.
        EventBus.getDefault().register(this);
        binding.wechatButton.setOnClickListener(this);
        binding.aliyButton.setOnClickListener(this);
        initWxApi();
        updatePayButtons();
        initProductList();
        loadProducts();
        // Only shows a notice; the products are still loaded and payment stays possible.
        if (CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            Toast.makeText(this, "提示：当前已是VIP会员", Toast.LENGTH_SHORT).show();
        }
    }

    private void initWxApi() {
        // The WeChat API is built with the wxappId from the cached login config, and this activity
        // is passed as the handler for the launching intent.
        wxApi = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        wxApi.handleIntent(getIntent(), this);
        wxApi.registerApp(CacheUtils.getLoginData().getConfig("wxappId", ""));
    }

    /**
     * Each button is shown only when its method is usable. Alipay is usable unless disableAlipay
     * is set, and WeChat needs a non-empty wxappId plus an installed WeChat app.
     */
    private void updatePayButtons() {
        boolean wxAppidEmpty = TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", ""));
        boolean disableAlipay = CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);
        binding.wechatButton.setVisibility(View.GONE);
        binding.aliyButton.setVisibility(View.GONE);

        boolean canAli = !disableAlipay;//支付宝是否可用
        boolean canWx = !wxAppidEmpty && isWxAppInstalled();//微信是否可用
        binding.wechatButton.setVisibility(canWx ? View.VISIBLE : View.GONE);
        binding.aliyButton.setVisibility(canAli ? View.VISIBLE : View.GONE);
        // Neither method usable: Alipay is shown anyway, so the screen never ends up with no pay
        // button.
        if (!canWx && !canAli) {
            binding.aliyButton.setVisibility(View.VISIBLE);
        }
    }

    private void initProductList() {
        productAdapter = new ProductAdapter(this);
        productAdapter.setOnProductItemListener(this::onProductSelected);
        binding.vipList.setAdapter(productAdapter);
        binding.vipList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Products without a price leave the previous average-price text in place.
     */
    private void onProductSelected(ProductVO productVO) {
        if (productVO.getPrice() != null) {
            showAveragePrice(productVO);
        }
    }

    /**
     * 判断微信是否安装
     */
    public boolean isWxAppInstalled() {
        // Builds a separate API instance on each call, just to ask whether WeChat is installed.
        IWXAPI api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        boolean wxAppInstalled = api.isWXAppInstalled();
        return wxAppInstalled;
    }

    private void loadProducts() {
        showLoadingProgress();
        PayInterface.getProductList();
    }

    private void showAveragePrice(ProductVO item) {
        if (item != null && item.getPrice() != null) {
            // Only the first product feature decides the shown daily price; later features are
            // mapped but ignored.
            String dailyPrice = Linq.of(item.getProductFeatures()).map(productFeatureVO -> {
                return formatDailyPrice(item, productFeatureVO);
            }).first();
            binding.priceAverageText.setText("* 平均每天最多 " + dailyPrice + "元");
        }
    }

    /**
     * Count limits are priced per unit times 30. For example, price 30 with amount 10 gives 30 /
     * (10 * 30) = "0.10". Time limits divide the price by days, so YEAR with length 1 and price
     * 36.5 gives 36.5 / 365 = "0.10".
     */
    private static String formatDailyPrice(ProductVO item, ProductFeatureVO productFeatureVO) {

        if (productFeatureVO.isLimitAmount()) {
            return "" + new DecimalFormat("0.00").format(item.getPrice().doubleValue() / (productFeatureVO.getAmount() * 30));
        }
        if (productFeatureVO.isLimitExpireTime()) {
            TimeUnitEnum expireUnit = productFeatureVO.getExpireUnit();
            int days = 0;
            // Years count as 365 days and months as 30.
            switch (expireUnit) {
                case YEAR:
                    days = productFeatureVO.getExpireLength() * 365;
                    break;
                case MONTH:
                    days = productFeatureVO.getExpireLength() * 30;
                    break;
                case DAY:
                    days = productFeatureVO.getExpireLength();
                    break;
                default:
                    break;
            }
            return "" + new DecimalFormat("0.00").format(item.getPrice().doubleValue() / days);
        }
        if (productFeatureVO.isLimitAmount() || productFeatureVO.isLimitExpireTime()) {
            return "0.01";
        }
        // Features with neither a count limit nor a time limit show "0.00".
        return "0.00";

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        dismissProgressDialog();
        if (event != null && event.isSuccess()) {
            //重新加载商品数据
            PayInterface.getProductList();
        } else {
            Toast.makeText(this, "登录失败，请退出重新进入！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VipBus(ArrayList<ProductVO> productVOS) {
        if (productVOS != null && productVOS.size() > 0) {
            // The middle product is preselected and marked as hot. With 5 products the index is 2,
            // and with 4 products it is also 2, the third item.
            int halfIndex = productVOS.size() / 2;
            productAdapter.setCheckedProduct(productVOS.get(halfIndex));
            productAdapter.setHotPosition(halfIndex);//中间的设为热销
            showAveragePrice(productVOS.get(halfIndex));
            updateAdapterData(productVOS);
        } else {
            if (!isFinishing()) {
                showInitErrorDialog();
            }
        }
        // The progress indicator is dismissed on both paths, including after the error dialog is
        // shown.
        dismissProgressDialog();
    }

    private void updateAdapterData(List<ProductVO> productVOS) {
        if (productAdapter != null) {
            productAdapter.setProducts(productVOS);
        }
    }

    private void showInitErrorDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提示").setMessage("初始化数据失败，请重试！").setCancelable(true)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry shows the progress indicator again and requests a new list, whose
                        // result comes back through VipBus.
                        loadProducts();
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (android.R.id.home == id) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btAliy:
                pay(PayTypeEnum.ALIPAY_APP);
                break;
            case R.id.btWechat:
                pay(PayTypeEnum.WXPAY_APP);
                break;
        }
    }

    /**
     * Payment needs a network connection and a checked product. The activity and the WeChat API
     * are handed to the PayDao singleton before PayInterface.pay runs.
     */
    private void pay(PayTypeEnum payTypeEnum) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }

        PayDao.getInstance().setActivity(this).setApi(wxApi);
        ProductVO checkedProduct = productAdapter.getCheckedProduct();
        if (productAdapter != null && checkedProduct != null) {
            PayInterface.pay(this, checkedProduct, payTypeEnum, "", "");
        } else {
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

    }

    @Override
    public void onDestroy() {
        // The activity reference held by PayDao is cleared, and polling is stopped, before the
        // base teardown; the bus registration is removed last.
        PayDao.getInstance().setActivity(null);
        polling.set(false);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showPaySuccessDialog() {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("支付成功").setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> onPaySuccessConfirmed(dialog, which)).show();
    }

    /**
     * Resets the login date, reports RESULT_OK to the caller and closes the screen.
     */
    private void onPaySuccessConfirmed(DialogInterface dialog, int which) {
        LoginInterface.resetLoginDate();
        setResult(RESULT_OK);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent payEvent) {
        if (payEvent.isSucceed()) {
            pollOrderStatus(payEvent.getOrderNo());
        } else {
            Toast.makeText(this, "" + payEvent.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(PayResultEvent payResultEvent) {
        dismissProgressDialog();
        if (payResultEvent != null) {
            if (payResultEvent.isSuccess()) {
                showPaySuccessDialog();
            } else {
                Toast.makeText(this, "" + payResultEvent.getResult(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "数据同步失败，请重新登录或联系客服", Toast.LENGTH_SHORT).show();
        }
    }

    private void pollOrderStatus(String orderNo) {
        showLoadingProgress();
        // The flag is set before the thread starts, so the loop condition holds on its first
        // check.
        polling.set(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The status requests below are called directly on this background thread, not on
                // the main thread.
                CommonApiService apiService = HttpUtils.getInstance().getService(CommonApiService.class);
                // The loop stops in one of the settled branches, or when the screen is destroyed. A
                // failed response or an unknown status waits as PENDING does.
                while (polling.get()) {
                    DataResponse<OrderVO> orderVO = apiService.orderStatus(new OrderStatusDto(orderNo));
                    OrderVO orderVO1 = orderVO.getData();
                    if (orderVO.success()) {
                        switch (orderVO1.getPayStatus()) {
                            default:
                            case PENDING:
                                try {
                                    Thread.sleep(3000L);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case PAID:
                                polling.set(false);
                                // After payment, the user's features are fetched again and written
                                // into the cached login data, so feature checks such as canUse see
                                // the new VIP state.
                                DataResponse<List<UserFeatureVO>> listDataResponse = apiService.userFeatures(new BaseDto());
                                if (listDataResponse.success()) {
                                    LoginVO loginData = CacheUtils.getLoginData();
                                    loginData.setUserFeatures(listDataResponse.getData());
                                    CacheUtils.setLoginData(loginData);
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(true));
                                } else {
                                    // The order is paid but the features failed to load, so the
                                    // event carries a failure with a restart hint.
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("支付成功,获取信息出错,请重启软件"));
                                }
                                break;
                            case REFUNDED:
                                polling.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("已退款"));
                                break;
                            case CLOSED:
                                polling.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("交易已关闭"));
                                break;
                        }
                    } else {
                        try {
                            Thread.sleep(3000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }).start();
    }
}
