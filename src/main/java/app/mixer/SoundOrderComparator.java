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

  @Override public final int compare(Object obj, Object obj2) {
    MixSoundModel mixSoundModel = (MixSoundModel)obj;
    MixSoundModel mixSoundModel_2 = (MixSoundModel)obj2;
    return mixSoundModel.secondLevel - mixSoundModel_2.secondLevel;
  }

}
