package com.soldario.ApanNews.models.responseModel;

/**
 * The status and message common to answers. The status is compared as text, such as "failure".
 */
public class GeneralResponseModel {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    // The answer handed on when the request failed or its answer could not be read.
    public static <T extends GeneralResponseModel> T failure(T responseModel) {
        // Both fields are overwritten and the same instance is returned, so a subclass keeps its
        // type and its other fields.
        responseModel.setStatus("failure");
        responseModel.setMessage("Something went wrong, please try again.");
        return responseModel;
    }
}
