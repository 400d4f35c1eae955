/*
 * Holds one dashboard panel's id, type and a custom-properties string. With NON_NULL inclusion
 * Jackson leaves null values out of the serialized JSON, so fields left unset are omitted.
 */
package com.hp.tpd.dashboard.web.v1.wrappers.dashboard;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.hp.tpd.dashboard.web.v1.model.dashboard.DashboardPanelCfgV1;

@JsonInclude( JsonInclude.Include.NON_NULL )
public class DashboardPanelCfgWrapperV1 implements DashboardPanelCfgV1
{
    private String panelId;
    private String type;
    private String jsonProps;

    public DashboardPanelCfgWrapperV1()
    {
    }

    public DashboardPanelCfgWrapperV1( String id, String type )
    {
        this.panelId = id;
        this.type = type;
    }

    @Override
    public String getPanelId()
    {
        return panelId;
    }

    @Override
    public void setPanelId( String id )
    {
        this.panelId = id;
    }

    @Override
    public String getType()
    {
        return type;
    }

    @Override
    public void setType( String type )
    {
        this.type = type;
    }

    @Override
    public String getCustomProperties() {
        return jsonProps;
    }

    @Override
    public void setCustomProperties( String jsonProps ) {
        // The string is stored as given, and nothing here parses or checks it as JSON.
        this.jsonProps = jsonProps;
    }

}
