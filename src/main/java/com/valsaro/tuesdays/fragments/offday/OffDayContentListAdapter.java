package com.valsaro.tuesdays.fragments.offday;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.prizelogic.model.ZoneResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the off-day content pager with one content page per selected CMS zone. The zone list is
 * built once in the constructor: the list-opener zone comes first when present, followed by every
 * zone whose key starts with the list-item prefix, in response order. Each page is a new content
 * page created with its position as index and given the shared CMS content.
 */
public class OffDayContentListAdapter extends FragmentStatePagerAdapter {
    private List<ZoneResponse> zoneResponseList;
    private Cms cms;
    private final Context context;

    public OffDayContentListAdapter(FragmentManager fm, Cms cms, Context context) {
        super(fm);

        this.cms = cms;
        this.context = context;

        fetchZones();
    }

    @Override
    public Fragment getItem(int position) {
        // A new page is built on each call, and the state adapter manages saving and restoring it.
        FragmentOffDayContentPage fragmentOffDayContentPage = FragmentOffDayContentPage_.builder().index(position).build();
        fragmentOffDayContentPage.setCms(cms);
        return fragmentOffDayContentPage;
    }

    @Override
    public int getCount() {
        // The null check covers getCount being called before the list is built. With null CMS
        // content, the list is empty and the count is 0.
        return zoneResponseList != null ? zoneResponseList.size() : 0;
    }

    private void fetchZones() {
        zoneResponseList = new ArrayList<>();

        if (cms != null) {
            // The opener is looked up by its exact key and is skipped when the response has no
            // such zone.
            ZoneResponse listOpenerZoneResponse = cms.getResponse().getZone(context.getResources().getString(R.string.offday_list_opener_zone_key));
            if (listOpenerZoneResponse != null) {
                zoneResponseList.add(listOpenerZoneResponse);
            }

            for (ZoneResponse zone : cms.getResponse().getZones()) {
                // Zones are matched by key prefix and keep their order from the response.
                if (zone.getZoneKey().startsWith(context.getResources().getString(R.string.offday_list_item))) {
                    zoneResponseList.add(zone);
                }
            }
        }
    }
}
