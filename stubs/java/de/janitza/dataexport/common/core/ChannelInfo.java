/*
 * Stand-in for the host's description of a device channel (the host cannot be had here). It
 * answers from the device's "channels" and "channel.<id>.*" entries of the project data file.
 */
package de.janitza.dataexport.common.core;

import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.value.core.api.tag.IType;
import de.janitza.pasw.value.core.common.values.Type;
import de.janitza.pasw.value.core.fluent.builder.TypeBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChannelInfo {

    private final int m_ChannelId;
    private final String m_ChannelName;
    private final Type m_Phase;
    private final boolean m_NChannel;

    private ChannelInfo(DeviceInformation di, int channelId) {
        String prefix = "channel." + channelId + ".";
        String phase = di.getAttribute(prefix + "phase", null);
        m_ChannelId = channelId;
        m_ChannelName = di.getAttribute(prefix + "name", "Channel " + channelId);
        m_Phase = phase == null ? null : Type.valueOf(phase);
        m_NChannel = Boolean.parseBoolean(di.getAttribute(prefix + "n", "false"));
    }

    /**
     * @return the channels of the device, in the order of the data file
     */
    static List<ChannelInfo> listOf(DeviceInformation di) {
        List<ChannelInfo> channels = new ArrayList<>();
        for (String id : di.getAttribute("channels", "").split(",")) {
            if (!id.isBlank()) {
                channels.add(new ChannelInfo(di, Integer.parseInt(id.trim())));
            }
        }
        return channels;
    }

    public int getChannelId() {
        return m_ChannelId;
    }

    public String getChannelName() {
        return m_ChannelName;
    }

    /**
     * @return the measuring type under which the channel's values are stored
     */
    public IType getChannelIType() {
        return TypeBuilder.channel(m_ChannelId).build();
    }

    /**
     * @return the phase the channel measures, null for an N channel
     */
    public Type getChannelType() {
        return m_Phase;
    }

    public boolean isNChannel() {
        return m_NChannel;
    }
}
