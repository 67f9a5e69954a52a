/*
 * Lists the server calls as methods that HttpUtils turns into posts. The method name is the URL
 * path, the single argument is the JSON body, and the DataResponse return type drives parsing, so
 * renaming a method changes the endpoint it calls.
 */
package com.velnotia.net.net.common;

import com.velnotia.net.net.BaseDto;
import com.velnotia.net.net.DataResponse;
import com.velnotia.net.net.PagedList;
import com.velnotia.net.net.common.dto.CreateOrderDto;
import com.velnotia.net.net.common.dto.OrderStatusDto;
import com.velnotia.net.net.common.dto.SearchScenicSpotDto;
import com.velnotia.net.net.common.dto.SendSmsCodeDto;
import com.velnotia.net.net.common.dto.UserDto;
import com.velnotia.net.net.common.vo.LoginVO;
import com.velnotia.net.net.common.vo.OrderVO;
import com.velnotia.net.net.common.vo.ProductVO;
import com.velnotia.net.net.common.vo.ScenicSpotVO;
import com.velnotia.net.net.common.vo.UserFeatureVO;

import java.util.List;
import java.util.Map;

/** The maker's API; each call posts to the base URL + its method name (see HttpUtils). */
public interface CommonApiService {
    DataResponse<Map<String, String>> config(BaseDto dto);

    /**
     * A successful login or registration carries the token, config and feature rights that
     * CacheUtils stores.
     */
    DataResponse<LoginVO> login(UserDto dto);

    DataResponse<LoginVO> register(UserDto dto);

    DataResponse<Object> deleteUser(UserDto dto);

    DataResponse<Object> sendSmsCode(SendSmsCodeDto dto);

    DataResponse<List<ProductVO>> products(BaseDto dto);

    DataResponse<OrderVO> createOrder(CreateOrderDto dto);

    DataResponse<OrderVO> orderStatus(OrderStatusDto dto);

    DataResponse<List<UserFeatureVO>> userFeatures(BaseDto dto);

    /**
     * Results come one page at a time, selected by the dto's pageIndex.
     */
    DataResponse<PagedList<ScenicSpotVO>> getSearchScenicSpotList(SearchScenicSpotDto dto);
}
