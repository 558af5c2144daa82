/*
 * Sign-up result that adds the server's otp, which SignupActivity forwards to otpActivity.
 */
package com.soldario.ApanNews.models.responseModel;

public class SignupResponseModel extends GeneralResponseModel {
    private String otp;

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
