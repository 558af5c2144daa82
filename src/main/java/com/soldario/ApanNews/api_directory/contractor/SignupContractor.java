/*
 * Declares the view, presentor and interactor contract for sign-up. A SignUpRequestModel goes in,
 * and the onFinishListner returns a SignupResponseModel through onFinish, which is the same type
 * handleSignup receives.
 */
package com.soldario.ApanNews.api_directory.contractor;

import com.soldario.ApanNews.models.requestModel.SignUpRequestModel;
import com.soldario.ApanNews.models.responseModel.SignupResponseModel;

public interface SignupContractor {
    interface SignupView {
        void showProgress();

        void hideProgress();

        void handleSignup(SignupResponseModel response);

    }


    interface SignupPresentor {


        void getSignup(SignUpRequestModel requestModel);


    }

    interface SignupInterector {
        interface onFinishListner {
            void onFinish(SignupResponseModel news);
        }

        void getSignup(onFinishListner listner, SignUpRequestModel requestModel);
    }
}
