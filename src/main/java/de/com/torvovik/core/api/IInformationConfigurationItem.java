/*
 * Declares the Information tab settings as typed Element objects, which
 * InformationConfigurationItemImpl creates, loads and saves. setElementFailureStatus sets the
 * failure flags that validation later reads.
 */
package de.com.torvovik.core.api;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigurationItem;

/**
 * Interface for elements of IInformationConfigurationItem 
 */
public interface IInformationConfigurationItem extends IConfigurationItem {

    Element<String> getHeadline();

    Element<Integer> getMeasurepointType();

    Element<Boolean> getShowLogo();

    Element<String> getLogo();

    Element<String> getLogoInfo();

    Element<Boolean> getShowRanking();

    Element<Boolean> getRedundantFeedIn();

    Element<Integer> getEnergyType();

    Element<Boolean> getShowCurrentTotals();

    Element<Boolean> getShowCosPhiMin();

    void setElementFailureStatus();

}
