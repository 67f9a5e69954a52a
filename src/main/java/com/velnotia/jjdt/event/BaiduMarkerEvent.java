/*
 * Event that carries a list of PoiBean points; setList returns the event itself, so creating and
 * filling it can be chained.
 */
package com.velnotia.jjdt.event;

import com.velnotia.jjdt.bean.PoiBean;

import java.util.List;

public class BaiduMarkerEvent extends BaseMessageEvent {
   private List<PoiBean> list;

   public List<PoiBean> getList() {
      return this.list;
   }

   public BaiduMarkerEvent setList(List<PoiBean> list) {
      this.list = list;
      return this;
   }
}
