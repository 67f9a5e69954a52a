/*
 * Base event holding a typed DataResponse, a result string and a success flag.
 */
package com.velnotia.jjdt.event;

import com.velnotia.net.net.DataResponse;

public class BaseMessageEvent<T> {
   public DataResponse<T> response;
   public String result;
   public boolean success;
}
