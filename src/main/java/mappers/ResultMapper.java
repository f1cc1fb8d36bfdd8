package mappers;

import com.velnevio.mydefaultpname.ProfileLocations.Country;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps a lookup result; kind 14 orders the country list for the pickers the way the profile
 * screens show it: United States first, Canada second, then the others in their stored order.
 */
public final class ResultMapper implements Function<Object, Object> {

	private final int kind;

	public ResultMapper(int kind) {
		this.kind = kind;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object apply(Object result) {
		switch (kind) {
			case 14:
				List<Country> countries = new ArrayList<Country>((List<Country>) result);
				moveTo(countries, "Canada", 0);
				moveTo(countries, "United States", 0);
				return countries;
			default:
				throw new IllegalStateException("No mapping of kind " + kind);
		}
	}

	private static void moveTo(List<Country> countries, String name, int index) {
		for (int i = 0; i < countries.size(); i++) {
			if (name.equals(countries.get(i).getCountryName())) {
				countries.add(index, countries.remove(i));
				return;
			}
		}
	}
}
