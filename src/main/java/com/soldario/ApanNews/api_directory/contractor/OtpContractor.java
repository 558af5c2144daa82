/*
 * Declares the view, presentor and interactor contract for an OTP request. An OtpRequestModel goes
 * in, and a GeneralResponseModel comes back through onFinish, which is the type handleOtp accepts.
 */
package com.soldario.ApanNews.api_directory.contractor;

import com.soldario.ApanNews.models.requestModel.OtpRequestModel;
import com.soldario.ApanNews.models.responseModel.GeneralResponseModel;

public interface OtpContractor {
    interface OtpView {
        void showProgress();

        void hideProgress();

        void handleOtp(GeneralResponseModel response);

    }


    interface OtpPresentor {


        void getOtp(OtpRequestModel requestModel);


    }

    interface OtpInterector {
        interface OnFinishListner {
            void onFinish(GeneralResponseModel news);
        }

        void getOtp(OnFinishListner listner, OtpRequestModel requestModel);
    }
}
