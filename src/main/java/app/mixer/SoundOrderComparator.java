/*
 * Stateless comparator, shared through instance, that orders MixSoundModel objects by secondLevel
 * ascending; SoundMixer.filterByFlag uses it. Because it is a raw Comparator, passing anything
 * other than a MixSoundModel throws ClassCastException.
 */
package app.mixer;

import app.sound2.MixSoundModel;

import java.util.Comparator;

public final class SoundOrderComparator implements Comparator {

  public static final SoundOrderComparator instance;

  static {
    instance = new SoundOrderComparator();
  }

  public SoundOrderComparator() {
  }

  @Override public final int compare(Object first, Object second) {
    MixSoundModel firstMix = (MixSoundModel)first;
    MixSoundModel secondMix = (MixSoundModel)second;
    return firstMix.secondLevel - secondMix.secondLevel;
  }

}
