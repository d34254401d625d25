// Stand-in for the city picker library's listener, written from this app's calls; no registry serves it.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {
    /** Called with the chosen province, city and district. */
    public abstract void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    /** Called when the picker is closed without a choice. */
    public void onCancel() {
    }
}
