/*
 * Builds a request to export actor data to an email address, filtered either by tag or by search
 * name. Each factory fills one filter and the email, and leaves the other filter null. getCmd
 * names the export endpoint.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

public class ExportExhibitorDataRequest extends ExhIdRequest{

   @Expose
   private String tagId;

   @Expose
   private String email;


   /**
    * Gson writes this field under its own name, so renaming the field changes the JSON key.
    */
   @Expose
   private String searchtName;

   /**
    * Export by tag; searchtName stays null.
    */
   public static ExportExhibitorDataRequest createExportByTags(String tagId, String email) {
      ExportExhibitorDataRequest request = new ExportExhibitorDataRequest();

      request.tagId = tagId;
      request.email = email;
      return request;
   }

   /**
    * Export by search text; tagId stays null.
    */
   public static ExportExhibitorDataRequest createExportBySearch(String searchName, String email) {
      ExportExhibitorDataRequest request = new ExportExhibitorDataRequest();

      request.searchtName = searchName;
      request.email = email;
      return request;
   }

   @Override
   public String getCmd() {
      return "http://server.example/visitor/v2/actor/exportActorExcel";
   }


}
