/*
 * Declares the contract for two password-reset requests, both taking an OtpRequestModel.
 * getForgotPassword pairs with a SignupResponseModel handler, and getForgotPasswordChange pairs
 * with a GeneralResponseModel handler.
 */
package com.soldario.ApanNews.api_directory.contractor;

import com.soldario.ApanNews.models.requestModel.OtpRequestModel;
import com.soldario.ApanNews.models.responseModel.GeneralResponseModel;
import com.soldario.ApanNews.models.responseModel.SignupResponseModel;

public interface ForgotPasswordContractor {

    interface forgotPasswordView {
        void showProgress();
        void hideProgress();
        void handleForgotPassword(SignupResponseModel response);
        void handleForgotPasswordChange(GeneralResponseModel response);
    }

    interface forgotPasswordPresentor{

        void getForgotPassword(OtpRequestModel requestModel);
        void getForgotPasswordChange(OtpRequestModel requestModel);

    }

    interface forgotPasswordInterector{
        /**
         * Both callbacks are named onFinish and differ only by parameter type, so the compiler
         * picks one by the argument's static type. A bare null argument matches both and will not
         * compile without a cast.
         */
        interface OnFinishListner{
            void onFinish(SignupResponseModel response);
            void onFinish(GeneralResponseModel response);
        }
        void getForgotPassword(OnFinishListner listener,OtpRequestModel requestModel);
        void getForgotPasswordChange(OnFinishListner listener,OtpRequestModel requestModel);
    }


}
