/*
 * Builds a request to export product data to an email address, filtered either by tag or by search
 * name. Each factory fills one filter and the email, and leaves the other filter null. getCmd
 * names the export endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class ExportExhibitDataRequest extends ExhIdRequest{

   @Expose
   private String tagId;


   @Expose
   private String email;


   @Expose
   private String searchtName;

   /**
    * Export by tag; searchtName stays null.
    */
   public static ExportExhibitDataRequest createExportByTags(String tagId, String email) {
      ExportExhibitDataRequest request = new ExportExhibitDataRequest();

      request.tagId = tagId;
      request.email = email;
      return request;
   }

   /**
    * Export by search text; tagId stays null.
    */
   public static ExportExhibitDataRequest createExportBySearch(String searchName, String email) {
      ExportExhibitDataRequest request = new ExportExhibitDataRequest();

      request.searchtName = searchName;
      request.email = email;
      return request;
   }

   @Override
   public String getCmd() {
      return "http://server.example/visitor/v2/product/exportProductExcel";
   }


}
