package com.velnevio.mydefaultpname;

import java.util.ArrayList;
import java.util.List;

/**
 * Countries and their states, as read from the bundled CountryAndStates.json and kept in the
 * local state store.
 */
public class ProfileLocations {

	public static class Country {

		private String countryName;

		private List<State> states = new ArrayList<State>();

		public Country() {
		}

		public Country(String countryName, List<State> states) {
			this.countryName = countryName;
			this.states = states;
		}

		public String getCountryName() {
			return countryName;
		}

		public void setCountryName(String countryName) {
			this.countryName = countryName;
		}

		public List<State> getStates() {
			return states == null ? new ArrayList<State>() : states;
		}

		public void setStates(List<State> states) {
			this.states = states;
		}
	}

	public static class State {

		private String stateName;

		public State() {
		}

		public State(String stateName) {
			this.stateName = stateName;
		}

		public String getStateName() {
			return stateName;
		}

		public void setStateName(String stateName) {
			this.stateName = stateName;
		}
	}
}
