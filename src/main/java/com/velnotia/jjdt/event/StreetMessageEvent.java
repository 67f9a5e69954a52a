/*
 * Groups empty subclasses of BaseMessageEvent that add no fields, so the nested types differ only
 * by class. All of them extend the raw type, which leaves the inherited response untyped. The
 * variants ending in 2 are separate classes, not subclasses of their unnumbered counterparts.
 */
package com.velnotia.jjdt.event;

public class StreetMessageEvent {
   public static class BaiduLocationMessageEvent extends BaseMessageEvent {
   }

   public static class CountryListMessageEvent extends BaseMessageEvent {
   }

   public static class MainStreetViewListMessageEvent extends BaseMessageEvent {
   }

   public static class PanoramaListMessageEvent extends BaseMessageEvent {
   }

   public static class SearchDomesticListMessageEvent extends BaseMessageEvent {
   }

   public static class SearchHometownListMessageEvent extends BaseMessageEvent {
   }

   public static class SearchHometownListMessageEvent2 extends BaseMessageEvent {
   }

   public static class StreetViewListMessageEvent extends BaseMessageEvent {
   }

   public static class StreetViewListMessageEvent2 extends BaseMessageEvent {
   }
}
