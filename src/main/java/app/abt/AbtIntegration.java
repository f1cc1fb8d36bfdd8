package app.abt;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.AnalyticsConnector.ConditionalUserProperty;
import com.google.firebase.inject.Provider;

import com.google.firebase.abt.AbtException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

/** AbtIntegration helps keeping Firebase Remote Config informed about the state of Firebase A/B Testing experiments. */
public final class AbtIntegration {

  private final Provider<AnalyticsConnector> analyticsConnector;

  /**
   * Only conditional user properties under this origin are read, cleared or set, so other origins'
   * properties are never touched.
   */
  private final String origin = "frc";

  // The value is initialized lazily and cached.
  private Integer maxUserProperties = null;

  public AbtIntegration(Provider<AnalyticsConnector> analyticsConnector) {
    this.analyticsConnector = analyticsConnector;
  }

  /**
   * This is called again after each round of clears, so every read reflects the clears done before
   * it.
   */
  private ArrayList getUserProperties() {
    return new ArrayList(analyticsConnector.get().getConditionalUserProperties(origin, ""));
  }

  /**
   * Sets Firebase Remote Config experiment data in Firebase Analytics.
   *
   * <p>Comparing the existing Firebase Remote Config experiment data in Firebase Analytics to the
   * given array of experiment payloads, this method updates the experiments in Firebase Analytics
   * such that each experiment payload is fully active in Firebase Analytics or not active at all.
   *
   * @param experiments - A List of ABT Experiment payloads.
   */
  public final void setConditionalUserProperties(ArrayList experiments) throws AbtException {
    // Fails before any property is read or cleared.
    if (analyticsConnector.get() == null) {
      throw new AbtException("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
    }

    ArrayList<UserPropertyEntry> abtPayloadMaps = new ArrayList<>();
    for (Map experiment : (ArrayList<Map>) experiments) {
      abtPayloadMaps.add(UserPropertyEntry.fromMap(experiment));
    }
    // An empty or all-empty payload clears every property under this origin and sets nothing.
    if (abtPayloadMaps.isEmpty()) {
      // Passing in an empty experiments array clears FRC experiment user properties.
      if (analyticsConnector.get() == null) {
        throw new AbtException("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
      }
      ArrayList<ConditionalUserProperty> frcUserProperties = getUserProperties();
      for (ConditionalUserProperty p : frcUserProperties) {
        String name = p.name;
        analyticsConnector.get().clearConditionalUserProperty(name, null, null);
      }
      return;
    }

    // The set of names of active experiments being sent to Firebase Analytics.
    HashSet payloadNames = new HashSet();
    for (UserPropertyEntry p : abtPayloadMaps) {
      payloadNames.add(p.getName());
    }

    ArrayList<ConditionalUserProperty> existingPropertyList = getUserProperties();

    // The set of FRC names existing in Firebase Analytics.
    HashSet existingPropertyNames = new HashSet();
    for (ConditionalUserProperty property : existingPropertyList) {
      existingPropertyNames.add(property.name);
    }

    // Go through existingProperties and if we find something not in the payload, clear that experiment
    ArrayList<ConditionalUserProperty> propertiesToClear = new ArrayList<>();
    // Stale properties are cleared before new ones are set, so they free slots before the slot
    // count below.
    for (ConditionalUserProperty property : existingPropertyList) {
      if (!payloadNames.contains(property.name)) {
        propertiesToClear.add(property);
      }
    }
    for (ConditionalUserProperty property : propertiesToClear) {
      String name = property.name;
      analyticsConnector.get().clearConditionalUserProperty(name, null, null);
    }

    // Go through the payload and make sure these experiments are in Firebase Analytics.
    // If it's already there, there's are no changes.
    // If it's not there, set the experiment.
    ArrayList<UserPropertyEntry> propertiesToSet = new ArrayList<>();
    // A payload entry whose name already exists is left untouched, even if its other fields
    // differ.
    for (UserPropertyEntry newProperty : abtPayloadMaps) {
      if (!existingPropertyNames.contains(newProperty.getName())) {
        propertiesToSet.add(newProperty);
      }
    }

    // Re-read after clearing, so the deque holds only the remaining properties, evicted from the
    // head.
    ArrayDeque availableSlotsDeque = new ArrayDeque(getUserProperties());

    Integer maxUserproperties = maxUserProperties;
    String origin = this.origin;

    // Check if it's uninitialized.
    if (maxUserproperties == null) {
      // Fetched once per instance and cached in the field.
      maxUserProperties = analyticsConnector.get().getMaxUserProperties(origin);
    }
    int maxProperties = maxUserProperties;

    // Create room for new experiments.
    for (UserPropertyEntry newProperty : propertiesToSet) {
      // Evicts from the head until there is room, e.g. with a maximum of 25 and 25 present, one is
      // cleared before each new set.
      while (availableSlotsDeque.size() >= maxProperties) {
        ConditionalUserProperty usedSlot = (ConditionalUserProperty) availableSlotsDeque.pollFirst();
        String name = usedSlot.name;
        analyticsConnector.get().clearConditionalUserProperty(name, null, null);
      }
      ConditionalUserProperty newConditionalUserProperty =
          newProperty.toConditionalUserProperty(origin);
      analyticsConnector.get().setConditionalUserProperty(newConditionalUserProperty);
      // New properties join the tail, so they are evicted after those already present.
      availableSlotsDeque.offer(newConditionalUserProperty);
    }
  }
}
