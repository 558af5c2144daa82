/*
 * Declares the contract for a news-submission screen in three layers: a view that shows progress
 * and receives results, a presentor that takes an AddNewsRequestModel for each of four requests,
 * and an interactor that takes the same model plus a listener. Each listener callback carries the
 * same response type as one view handler. Submitting pairs with a GeneralResponseModel, while the
 * category, district and police-station lookups each pair with an ArrayList result.
 */
package com.soldario.ApanNews.api_directory.contractor;

import com.soldario.ApanNews.models.requestModel.AddNewsRequestModel;
import com.soldario.ApanNews.models.responseModel.CategoryResponseModel;
import com.soldario.ApanNews.models.responseModel.DistrictResponseModel;
import com.soldario.ApanNews.models.responseModel.GeneralResponseModel;
import com.soldario.ApanNews.models.responseModel.PoliceResponseModel;

import java.util.ArrayList;

public interface AddNewsContractor {

    /**
     * The list handlers take the concrete ArrayList type, so results passed to them must be
     * ArrayList instances, not just any List.
     */
    interface AddNewsView {
        void showProgress();
        void hideProgress();
        void handleUploadNews(GeneralResponseModel response);
        void handleNewsCategory(ArrayList<CategoryResponseModel> response);
        void handleDistrictNews(ArrayList<DistrictResponseModel> response);
        void handlePoliceStationNews(ArrayList<PoliceResponseModel> response);

    }

    interface AddNewsPresentor{

        void getAddNews(AddNewsRequestModel requestModel);
        void getCategoryNews(AddNewsRequestModel requestModel);
        void getDistrict(AddNewsRequestModel requestModel);
        void getPolice(AddNewsRequestModel requestModel);
    }

    interface AddNewsInteractor {
        interface OnFinishListner {
            void onFinishAddNews(GeneralResponseModel response);
            void onFinishCategory(ArrayList<CategoryResponseModel> response);
            void onFinishDistrict(ArrayList<DistrictResponseModel> response);
            void onFinishPoliceStation(ArrayList<PoliceResponseModel> response);

        }

        /**
         * A listener is supplied on every call, so each request names the object its result goes
         * to.
         */
        void getAddNews(OnFinishListner listener, AddNewsRequestModel requestModel);
        void getCategoryNews(OnFinishListner listener, AddNewsRequestModel requestModel);
        void getDistrictNews(OnFinishListner listener, AddNewsRequestModel requestModel);
        void getPolicestationNews(OnFinishListner listener, AddNewsRequestModel requestModel);

    }
}
