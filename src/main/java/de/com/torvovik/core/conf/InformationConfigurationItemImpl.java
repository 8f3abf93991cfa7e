/*
 * Holds the ten Information tab settings as Element objects, each registered through
 * putElementAndAddPCListener and keyed by a property name. load and save use that key to read and
 * write the setting as text. The constructor builds each element, gives it a default, registers it
 * and then applies the defaults. load parses stored strings back into typed values, and save
 * writes the string form of each value. validate and isValid only read the logo failure flag that
 * setElementFailureStatus sets.
 */
package de.com.torvovik.core.conf;

import de.com.torvovik.core.api.IInformationConfigurationItem;
import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configuration.spi.IProvidesComponentFactory;
import de.janitza.pasw.configurationitems.AbstractConfigurationItem;
import de.janitza.pasw.sharedplugins.access.SharedPluginLookup;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

/**
 * Implementation of the {@link IInformationConfigurationItem}.
 * This class handles the options set on the Information tab.
 */
public class InformationConfigurationItemImpl extends AbstractConfigurationItem implements IInformationConfigurationItem, IProvidesComponentFactory {

    /**
     * Keys under which load and save store each setting; the ShowRedundant key backs the element
     * that getRedundantFeedIn returns.
     */
    private final static String HEADLINE = "AuRe.Information.Headline";
    private final static String MEASUREPOINT_TYPE = "AuRe.Information.MeasurepointType";
    private final static String ENERGY_TYPE = "AuRe.Information.EnergyType";
    private final static String SHOW_LOGO = "AuRe.Information.ShowLogo";
    private final static String LOGO = "AuRe.Information.Logo";
    private final static String LOGO_INFO = "AuRe.Information.LogoInfo";
    private final static String SHOW_RANKING = "AuRe.Information.ShowRanking";
    private final static String SHOW_REDUNDANT = "AuRe.Information.ShowRedundant";
    private final static String SHOW_CURRENT_TOTALS = "AuRe.Information.ShowCurrentTotals";
    private final static String SHOW_COSPHI_MIN = "AuRe.Information.ShowCosPhiMin";
    /**
     * One element per key above, each final and created once in the constructor, so a caller
     * holding a returned element sees the values of later loads.
     */
    private final Element<String> m_Headline;
    private final Element<Integer> m_MeasurepointType;
    private final Element<Integer> m_EnergyType;
    private final Element<Boolean> m_ShowLogo;
    private final Element<String> m_Logo;
    private final Element<String> m_LogoInfo;
    private final Element<Boolean> m_ShowRanking;
    private final Element<Boolean> m_ShowRedundant;
    private final Element<Boolean> m_ShowCurrentTotals;
    private final Element<Boolean> m_ShowCosPhiMin;

    public InformationConfigurationItemImpl() {
        m_Headline = new Element<>(HEADLINE);
        m_Headline.setDefaultValue("");
        m_MeasurepointType = new Element<>(MEASUREPOINT_TYPE);
        m_MeasurepointType.setDefaultValue(0);
        m_EnergyType = new Element<>(ENERGY_TYPE);
        m_EnergyType.setDefaultValue(2);
        m_ShowLogo = new Element<>(SHOW_LOGO);
        m_ShowLogo.setDefaultValue(Boolean.FALSE);
        m_Logo = new Element<>(LOGO);
        m_Logo.setDefaultValue("");
        m_LogoInfo = new Element<>(LOGO_INFO);
        m_LogoInfo.setDefaultValue("");
        m_ShowRanking = new Element<>(SHOW_RANKING);
        // Ranking and current totals default to shown, while logo, redundant feed-in and cos phi
        // minimum default to hidden.
        m_ShowRanking.setDefaultValue(Boolean.TRUE);
        m_ShowRedundant = new Element<>(SHOW_REDUNDANT);
        m_ShowRedundant.setDefaultValue(Boolean.FALSE);
        m_ShowCurrentTotals = new Element<>(SHOW_CURRENT_TOTALS);
        m_ShowCurrentTotals.setDefaultValue(Boolean.TRUE);
        m_ShowCosPhiMin = new Element<>(SHOW_COSPHI_MIN);
        m_ShowCosPhiMin.setDefaultValue(Boolean.FALSE);

        // Registration comes after every default is set, and initWithDefaults runs last, so the
        // defaults apply to elements the base item already knows.
        putElementAndAddPCListener(m_Headline);
        putElementAndAddPCListener(m_MeasurepointType);
        putElementAndAddPCListener(m_EnergyType);
        putElementAndAddPCListener(m_ShowLogo);
        putElementAndAddPCListener(m_Logo);
        putElementAndAddPCListener(m_LogoInfo);
        putElementAndAddPCListener(m_ShowRanking);
        putElementAndAddPCListener(m_ShowRedundant);
        putElementAndAddPCListener(m_ShowCurrentTotals);
        putElementAndAddPCListener(m_ShowCosPhiMin);

        initWithDefaults();

    }

    @Override
    public String getDisplayName() {
        return Bundle.AuRe_Information_DisplayName();
    }

    @Override
    public void load(IConfigLoader loader) {
        // String settings are set outside the try block, so a parse failure below never stops the
        // headline, logo or logo info from loading.
        m_Headline.setValue(loader.getValue(HEADLINE, m_Headline.getDefaultValue()));

        // Typed values are read as strings, with the string form of the default as fallback, so a
        // missing key parses back to the default; for example, energy type 2 is read as "2" and
        // parsed to 2.
        String measurepointTypeString = loader.getValue(MEASUREPOINT_TYPE, String.valueOf(m_MeasurepointType.getDefaultValue()));
        String showLogoString = loader.getValue(SHOW_LOGO, String.valueOf(m_ShowLogo.getDefaultValue()));

        m_Logo.setValue(loader.getValue(LOGO, m_Logo.getDefaultValue()));
        m_LogoInfo.setValue(loader.getValue(LOGO_INFO, m_LogoInfo.getDefaultValue()));

        String energyTypeString = loader.getValue(ENERGY_TYPE, String.valueOf(m_EnergyType.getDefaultValue()));
        
        String showRankingBooleanString = loader.getValue(SHOW_RANKING, String.valueOf(m_ShowRanking.getDefaultValue()));
        String showRedundantString = loader.getValue(SHOW_REDUNDANT, String.valueOf(m_ShowRedundant.getDefaultValue()));
        String showCurrentTotalsString = loader.getValue(SHOW_CURRENT_TOTALS, String.valueOf(m_ShowCurrentTotals.getDefaultValue()));
        String showCosPhiMinString = loader.getValue(SHOW_COSPHI_MIN, String.valueOf(m_ShowCosPhiMin.getDefaultValue()));
        // Values are set in this order. If measurepoint type fails to parse, for example a stored
        // "abc", nothing after it is set. If energy type fails, the logo, ranking and redundant
        // flags are already set, but current totals and cos phi minimum keep their values from
        // before load.
        try {   
            m_MeasurepointType.setValue(Integer.parseInt(measurepointTypeString));
            // Boolean.parseBoolean never throws; any text other than "true", ignoring case, gives
            // false, so a damaged flag turns the option off.
            m_ShowLogo.setValue(Boolean.parseBoolean(showLogoString));
            m_ShowRanking.setValue(Boolean.parseBoolean(showRankingBooleanString));
            m_ShowRedundant.setValue(Boolean.parseBoolean(showRedundantString));
            m_EnergyType.setValue(Integer.parseInt(energyTypeString));
            m_ShowCurrentTotals.setValue(Boolean.parseBoolean(showCurrentTotalsString));
            m_ShowCosPhiMin.setValue(Boolean.parseBoolean(showCosPhiMinString));
        } catch (NumberFormatException e) {
            // The failure is only logged, and load returns normally.
            Logger.getLogger(InformationConfigurationItemImpl.class.getName()).log(Level.WARNING, "Could not parse values", e);
        }
    }

    @Override
    public void save(IConfigSaver saver) {
        // Strings are written as stored, while typed values use toString, which throws
        // NullPointerException if a value is null.
        saver.putValue(HEADLINE, m_Headline.getValue());
        saver.putValue(MEASUREPOINT_TYPE, m_MeasurepointType.getValue().toString());
        saver.putValue(SHOW_LOGO, m_ShowLogo.getValue().toString());
        saver.putValue(LOGO, m_Logo.getValue());
        saver.putValue(LOGO_INFO, m_LogoInfo.getValue());
        saver.putValue(SHOW_RANKING, m_ShowRanking.getValue().toString());
        saver.putValue(SHOW_REDUNDANT, m_ShowRedundant.getValue().toString());
        saver.putValue(ENERGY_TYPE, m_EnergyType.getValue().toString());
        saver.putValue(SHOW_CURRENT_TOTALS, m_ShowCurrentTotals.getValue().toString());
        saver.putValue(SHOW_COSPHI_MIN, m_ShowCosPhiMin.getValue().toString());
    }

    @Override
    public String getName() {
        // Fixed identifier of this item, separate from the localized display name.
        return "aureInformationConfigurationItem";
    }

    @Override
    public Lookup getComponentFactoryLookup() {
        return SharedPluginLookup.getContext(this.getClass());
    }

    @Override
    public boolean validate() {
        // validate and isValid only read the logo failure flag, so setElementFailureStatus must
        // run first for them to reflect current values.
        return !m_Logo.hasFailure();
    }

    @Override
    public boolean isValid() {
        return !m_Logo.hasFailure();
    }

    @Override
    public void setElementFailureStatus() {
        // Clears any earlier failure first, so a logo that has since been filled in or hidden
        // becomes valid again.
        m_Logo.resetFailure();
        // A null ShowLogo or Logo value throws NullPointerException. isEmpty checks only for
        // length zero, so a logo of spaces passes.
        if (m_ShowLogo.getValue() && m_Logo.getValue().isEmpty()) {
            // The failure marks the logo with an empty message, so no explanatory text goes with
            // it.
            m_Logo.setFailure(true, "");
        }
    }

    @Override
    public Element<String> getHeadline() {
        return m_Headline;
    }

    @Override
    public Element<Integer> getMeasurepointType() {
        return m_MeasurepointType;
    }

    @Override
    protected void buildSummary() {
    }

    @Override
    public Element<Boolean> getShowLogo() {
        return m_ShowLogo;
    }

    @Override
    public Element<String> getLogo() {
        return m_Logo;
    }

    @Override
    public Element<String> getLogoInfo() {
        return m_LogoInfo;
    }

    @Override
    public Element<Boolean> getShowRanking() {
        return m_ShowRanking;
    }

    @Override
    public Element<Boolean> getRedundantFeedIn() {
        return m_ShowRedundant;
    }

    @Override
    public Element<Integer> getEnergyType() {
        return m_EnergyType;
    }

    @Override
    public Element<Boolean> getShowCurrentTotals() {
        return m_ShowCurrentTotals;
    }

    @Override
    public Element<Boolean> getShowCosPhiMin() {
        return m_ShowCosPhiMin;
    }
}
